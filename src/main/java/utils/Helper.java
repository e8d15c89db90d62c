/*
 * Declares a final class with no fields or methods of its own.
 */
package utils;

public final class Helper {
}
