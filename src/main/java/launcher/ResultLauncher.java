/*
 * A thin wrapper over an ActivityResultLauncher; launch forwards the input untouched, and the raw
 * type means the input's type is not checked at compile time.
 */
package launcher;

import androidx.activity.result.ActivityResultLauncher;

public final class ResultLauncher {

    public final ActivityResultLauncher launcher;

    public ResultLauncher(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public final void launch(Object input) {
        launcher.launch(input);
    }
}
