/*
 * A click handler that turns the four toggle states into a flag number with bitsToIndex. It posts
 * the flag for the account at position, stores it locally and closes the dialog. Most of the
 * constructor's views and the picker are not kept.
 */
package listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixvotia.red_guard_app.account_manager.ui.view.AccountManagerActivity;
import helper.ApiClient;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;
import picker.ActionPicker;

// Saves the four bits as the user's flag
public final class TitleClickListener implements View.OnClickListener {

    public final AccountManagerActivity activity;
    public final int position;
    public final ArrayList<Boolean> bits;
    public final Dialog dialog;

    public TitleClickListener(AccountManagerActivity activity, View panel, ImageView toggle, TextView title,
                              ImageView b4, ImageView b3, ImageView b1, ImageView b2,
                              ActionPicker picker, int position, ArrayList<Boolean> bits, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.bits = bits;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // bits must hold at least four entries; they become the digit strings 1 or 0, in list
        // order.
        String[] b = new String[4];
        for (int i = 0; i < 4; i++) {
            b[i] = bits.get(i) ? "1" : "0";
        }
        // The fifth digit passed to bitsToIndex is always 0.
        int flag = AccountManagerActivity.bitsToIndex(b[0], b[1], b[2], b[3], "0");
        // If building the body throws JSONException, nothing is sent, yet the lines after the
        // catch still store the flag and close the dialog.
        try {
            // A UserListErrorListener handles both outcomes, so success gets no special handling
            // here.
            ApiClient.request(activity, false, "userlist?action=flag",
                    new JSONObject().put("id", activity.userIds[position]).put("flag", flag),
                    new UserListErrorListener(), new UserListErrorListener());
        } catch (JSONException e) {
        }
        // The local copy is stored at once, before any answer from the server arrives.
        activity.flags[position] = flag;
        dialog.dismiss();
    }
}
