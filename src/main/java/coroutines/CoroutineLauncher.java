/*
 * Empty subclass of Launcher; its static launch can also be called through it.
 */
package coroutines;

public class CoroutineLauncher extends Launcher {
}
