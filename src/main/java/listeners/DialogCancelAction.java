/*
 * A button handler that dismisses the dialog given at construction, not the one that raised the
 * click; the index and activity arguments are ignored.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogCancelAction implements DialogInterface.OnClickListener {

    public final Dialog dialog;

    public DialogCancelAction(int index, Dialog dialog, Activity activity) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        dialog.dismiss();
    }
}
