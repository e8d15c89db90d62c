/*
 * Logging type that inherits all behaviour from common.Logger and adds no members.
 */
package logging;

public class Logger extends common.Logger {
}
