/*
 * Declares a public class with no fields or methods of its own.
 */
package store;

public class ProfileStore {
}
