/*
 * Turns a JSON answer holding a users array into the account manager's parallel per-user arrays.
 * Each user fills the same index in the label, name, id, email, type and flag arrays, and its name
 * goes to addAccount; the raw answer then goes to AppState.deviceData and the optional load
 * callback is told.
 */
package widget;

import callback.LoadCallback;
import com.ixvotia.red_guard_app.account_manager.ui.view.AccountManagerActivity;
import helper.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONArray;
import org.json.JSONObject;

// Index 13 (the only one): the user list answer into the activity
public final class ActivityCallback implements Function1<JSONObject, Unit> {

    public final AccountManagerActivity activity;
    public final LoadCallback callback;

    /**
     * The index argument is accepted but not kept.
     */
    public ActivityCallback(AccountManagerActivity activity, int index, LoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Unit invoke(JSONObject answer) {
        AccountManagerActivity a = activity;
        JSONArray users = answer.optJSONArray("users");
        // optJSONArray returns null when users is missing, and the length call then throws; an
        // empty array leaves every array at length zero.
        int n = users.length();
        // The activity's arrays are replaced by fresh ones of the answer's size, so index i means
        // the same user in all of them.
        a.userLabels = new String[n];
        a.userNames = new String[n];
        a.userIds = new String[n];
        a.userEmails = new String[n];
        a.userTypes = new String[n];
        a.flags = new int[n];
        for (int i = 0; i < n; i++) {
            JSONObject u = users.optJSONObject(i);
            a.userLabels[i] = u.optString("label");
            a.userNames[i] = u.optString("name");
            a.userIds[i] = u.optString("id");
            a.userEmails[i] = u.optString("email");
            a.userTypes[i] = u.optString("type");
            // optString gives an empty string for a missing field and optInt gives 0 for a missing
            // flag.
            a.flags[i] = u.optInt("flag");
            a.addAccount(a.userNames[i]);
        }
        // deviceData is set after the arrays are filled and before the callback, so a load
        // callback sees both.
        AppState.deviceData = answer.toString();
        if (callback != null) {
            callback.onLoaded();
        }
        return Unit.INSTANCE;
    }
}
