/*
 * Handles a choice in the account action picker. It closes the picker's dialog, then shows either
 * the arm status dialog or the bit settings dialog for the same account position.
 */
package listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import com.ixvotia.red_guard_app.account_manager.ui.view.AccountManagerActivity;
import picker.ActionPicker;

public final class ActionSelectedCallback implements DialogInterface.OnClickListener {

    public final AccountManagerActivity activity;
    public final Dialog dialog;
    public final ActionPicker picker;
    public final int position;

    public ActionSelectedCallback(AccountManagerActivity activity, Dialog dialog, ActionPicker picker, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.picker = picker;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        // Dismisses the stored dialog, not the one passed in, before the next dialog opens.
        dialog.dismiss();
        if (which == 0) {
            activity.showArmStatusDialog(position);
        } else {
            // Every choice other than 0 goes to bit settings, and the picker is passed along.
            activity.showBitSettingsDialog(position, picker);
        }
    }
}
