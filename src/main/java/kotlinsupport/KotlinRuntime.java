/*
 * An empty subclass that makes coroutines.Launcher available under the kotlinsupport package.
 */
package kotlinsupport;

import coroutines.Launcher;

public class KotlinRuntime extends Launcher {
}
