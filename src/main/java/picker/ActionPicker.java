/*
 * Shows a simple list dialog of actions with a cancel button and reports the user's choice through
 * the given listeners.
 */
package picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.ixvotia.red_guard_app.R;

public final class ActionPicker {

    // Two actions: 0 arm status, 1 alarm settings
    public final void show(Activity activity, DialogInterface.OnClickListener onPick, DialogInterface.OnClickListener onCancel) {
        // onPick receives the tapped row's position as its which argument. Tapping a row also
        // closes the dialog.
        new AlertDialog.Builder(activity)
                .setItems(R.array.acc_actions, onPick)
                .setNegativeButton(R.string.acc_cancel, onCancel)
                .show();
    }
}
