/*
 * Snackbar action click listener that hands its stored intent to a ResultLauncher.
 */
package messagebar;

import android.content.Intent;
import android.view.View;

import launcher.ResultLauncher;

public final class MessageBarAction implements View.OnClickListener {
    public final ResultLauncher launcher;
    public final int index;
    public final Intent intent;

    public MessageBarAction(ResultLauncher launcher, int index, Intent intent) {
        this.launcher = launcher;
        this.index = index;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        // The index is kept but is not used here, so every click launches the same intent.
        launcher.launch(intent);
    }
}
