/*
 * Acts as both the click handler and its own request callback. A click sends disarm for the
 * account at position, and invoke dismisses the dialog whatever the answer.
 */
package listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import com.ixvotia.red_guard_app.account_manager.ui.view.AccountManagerActivity;
import helper.ApiClient;
import java.util.Collections;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

// Posts disarm and closes the dialog once answered
public final class ControlClickListener implements View.OnClickListener, Function1<Object, Unit> {

    public final AccountManagerActivity activity;
    public final int position;
    public final Dialog dialog;

    /**
     * The sign view is accepted but not stored.
     */
    public ControlClickListener(AccountManagerActivity activity, int position, ImageView sign, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // this is passed for both callbacks, so an error closes the dialog just as a success does,
        // and no message is shown here.
        ApiClient.request(activity, false, "userlist?action=disarm",
                new JSONObject(Collections.singletonMap("id", activity.userIds[position])), this, this);
    }

    @Override
    public final Unit invoke(Object answer) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
