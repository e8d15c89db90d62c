/*
 * Empty base class with no members; core.Logger extends it.
 */
package common;

public class Logger {
}
