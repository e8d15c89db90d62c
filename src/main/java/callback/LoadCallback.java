/*
 * Single-method listener invoked when something has finished loading.
 */
package callback;

public interface LoadCallback {
    void onLoaded();
}
