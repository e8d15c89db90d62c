/*
 * Holds one shared core.Logger, created when the class is first loaded.
 */
package remote;

import core.Logger;

public final class AppLog {

    public static final Logger logger = new Logger();
}
