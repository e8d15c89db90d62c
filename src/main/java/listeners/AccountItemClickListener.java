/*
 * Connects a row tap on the account screen to the activity's confirm dialog. The tapped row's
 * position is passed as the account index.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;
import com.ixvotia.red_guard_app.account_manager.ui.view.AccountManagerActivity;

public final class AccountItemClickListener implements AdapterView.OnItemClickListener {

    public final AccountManagerActivity activity;

    /**
     * index is not stored.
     */
    public AccountItemClickListener(AccountManagerActivity activity, int index) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showConfirmDialog(position);
    }
}
