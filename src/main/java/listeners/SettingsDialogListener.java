/*
 * A dismiss handler that resets the account screen's pickerState to 0 when its dialog closes; the
 * picker and index are ignored.
 */
package listeners;

import android.content.DialogInterface;
import com.ixvotia.red_guard_app.account_manager.ui.view.AccountManagerActivity;
import picker.ActionPicker;

public final class SettingsDialogListener implements DialogInterface.OnDismissListener {

    public final AccountManagerActivity activity;

    public SettingsDialogListener(AccountManagerActivity activity, ActionPicker picker, int index) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface d) {
        activity.pickerState = 0;
    }
}
