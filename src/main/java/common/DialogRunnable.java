/*
 * Runnable that shows the given dialog when index is 0 and does nothing for any other index, so a
 * show can be posted to a handler.
 */
package common;

import android.app.Dialog;

public final class DialogRunnable implements Runnable {
    public final Dialog dialog;
    public final int index;

    public DialogRunnable(Dialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void run() {
        if (index == 0) dialog.show();
    }
}
