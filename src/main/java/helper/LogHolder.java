/*
 * Keeps one shared Logger instance, created when the class first loads.
 */
package helper;

import logging.Logger;

public final class LogHolder {

    public static final Logger logger = new Logger();
}
