/*
 * A dismiss handler that asks the account screen to reload by calling loadUserList with null; the
 * index is ignored.
 */
package listeners;

import android.content.DialogInterface;
import com.ixvotia.red_guard_app.account_manager.ui.view.AccountManagerActivity;

// Reloads the user list
public final class ActivityDismissListener implements DialogInterface.OnDismissListener {

    public final AccountManagerActivity activity;

    public ActivityDismissListener(AccountManagerActivity activity, int index) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface d) {
        activity.loadUserList(null);
    }
}
