/*
 * Empty subclass of common.Logger that adds no members.
 */
package core;

public class Logger extends common.Logger {
}
