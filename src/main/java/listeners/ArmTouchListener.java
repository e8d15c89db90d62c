/*
 * A touch handler on the account screen. When the finger lifts, it posts an arm request for the
 * account at position, and StatusTextUpdater shows the reply or the error in its text view.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixvotia.red_guard_app.account_manager.ui.view.AccountManagerActivity;
import helper.ApiClient;
import java.util.Collections;
import org.json.JSONObject;

public final class ArmTouchListener implements View.OnTouchListener {

    public final AccountManagerActivity activity;
    public final int position;
    public final StatusTextUpdater updater;

    /**
     * The text and image views are not stored; only the updater holds a view.
     */
    public ArmTouchListener(AccountManagerActivity activity, int position, StatusTextUpdater updater,
                            TextView text, ImageView sign, ImageView control) {
        this.activity = activity;
        this.position = position;
        this.updater = updater;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The same updater serves as both success and failure callback, so either outcome
            // becomes the status text. The id is read from activity.userIds when the touch
            // happens.
            ApiClient.request(activity, false, "userlist?action=arm",
                    new JSONObject(Collections.singletonMap("id", activity.userIds[position])), updater, updater);
        }
        // Returns true for every event, so the view consumes the whole gesture, including down and
        // move, and no click fires.
        return true;
    }
}
