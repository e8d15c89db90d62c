/*
 * Handles successful answers on the recovery screen by index. Index 18 takes a backup list and
 * stores the names of its first two entries on the activity. Index 0 shows a create or restore
 * message and then asks for the list again. That follow-up wires a new instance with index 18 and
 * an ErrorCallback with index 16, so the refresh lands back in case 18 and any error is shown as a
 * message.
 */
package callbacks;

import com.ixvotia.red_guard_app.SW_ActivityPackage_Setting.SW_RecoveryManager_Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONArray;
import org.json.JSONObject;
import remote.ApiClient;
import utils.Utils;

public final class ResultCallback implements Function1<JSONObject, Unit> {
    public final int index;
    public final SW_RecoveryManager_Activity activity;

    public ResultCallback(int index, SW_RecoveryManager_Activity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(JSONObject answer) {
        switch (index) {
            case 18:
                // The list comes newest first; a backup that isn't there leaves its name null.
                JSONArray backups = answer.optJSONArray("backups");
                JSONObject first = backups.optJSONObject(0), second = backups.optJSONObject(1);
                activity.backupNameA = first == null ? null : first.optString("name");
                activity.backupNameB = second == null ? null : second.optString("name");
                // selectedBackup is reset to the newest name on every listing, and is null when no
                // backup exists.
                activity.selectedBackup = activity.backupNameA;
                break;
            case 0:
                // Created or restored: tell it and list again.
                Utils.showMessage(activity, answer.optString("message"));
                ApiClient.request(activity, false, "backup?action=list", null,
                        new ResultCallback(18, activity), new ErrorCallback(16, activity));
                break;
        }
        return Unit.INSTANCE;
    }
}
