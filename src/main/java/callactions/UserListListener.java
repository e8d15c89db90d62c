/*
 * Receives the outcome of the user-list request for the call screen. Action 0 gets the JSON answer
 * and copies each user's fields into the activity's parallel arrays; action 1 gets the error text
 * and shows it. Fields are first written by index into the list arrays, and then copies of the
 * first count entries become the arrays that the chooser and the caller read. As a result, index i
 * refers to the same user in every user array.
 */
package callactions;

import com.ixvotia.red_guard_app.call.ui.view.CallRedGuardActivity;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Utils;

/** 0: the user list answer fills the screen's arrays; 1: the error is shown. */
public final class UserListListener implements Function1<Object, Unit> {
    public final CallRedGuardActivity activity;
    public final int action;

    public UserListListener(CallRedGuardActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final Unit invoke(Object result) {
        switch (action) {
            case 0:
                // optJSONArray gives null when the key is missing or isn't an array, and length()
                // is then called on it, so the answer must carry a users array.
                final JSONArray users = ((JSONObject) result).optJSONArray("users");
                final int count = users.length();
                // userStates is reallocated to exactly count, while the list arrays are reused and
                // must already hold at least count slots.
                activity.userStates = new int[count];

                for (int i = 0; i < count; i++) {
                    final JSONObject user = users.optJSONObject(i);
                    // optString gives an empty string, not null, for a missing field; optInt below
                    // gives 0.
                    activity.listNames[i] = user.optString("name");
                    activity.listPhones[i] = user.optString("phone");
                    activity.listIds[i] = user.optString("id");
                    activity.listEmails[i] = user.optString("email");
                    activity.listRoles[i] = user.optString("type");
                    activity.userStates[i] = user.optInt("flag");
                }
                // Arrays.copyOf trims to count, so the chooser shows only this answer's users;
                // e.g. 3 users in list arrays of 10 give a userNames array of length 3.
                activity.userNames = Arrays.copyOf(activity.listNames, count);
                activity.userPhones = Arrays.copyOf(activity.listPhones, count);
                activity.userIds = Arrays.copyOf(activity.listIds, count);
                activity.userEmails = Arrays.copyOf(activity.listEmails, count);
                activity.userRoles = Arrays.copyOf(activity.listRoles, count);
                break;
            default:
                Utils.showMessage(activity, (String) result);
        }
        return Unit.INSTANCE;
    }
}
