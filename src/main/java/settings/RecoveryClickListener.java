/*
 * Recovery screen buttons chosen by index: 0 asks the server to create a backup, 1 restores the
 * selected one, and 2 closes the screen. Both server calls show progress and report through the
 * shared result and error callbacks.
 */
package settings;

import android.view.View;
import callbacks.ErrorCallback;
import callbacks.ResultCallback;
import com.ixvotia.red_guard_app.SW_ActivityPackage_Setting.SW_RecoveryManager_Activity;
import org.json.JSONException;
import org.json.JSONObject;
import remote.ApiClient;

public final class RecoveryClickListener implements View.OnClickListener {
    public final SW_RecoveryManager_Activity activity;
    public final int index;

    public RecoveryClickListener(SW_RecoveryManager_Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        try {
            switch (index) {
                // The empty JSONObject still counts as a body, so ApiClient sends a POST rather
                // than a GET.
                case 0: send("create", new JSONObject()); break;
                // The backup to restore is taken from the activity at click time.
                case 1: send("restore", new JSONObject().put("name", activity.selectedBackup)); break;
                case 2: activity.finish(); break;
            }
        } catch (JSONException e) {
            // JSONObject.put declares JSONException, so it is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    private void send(String action, JSONObject body) {
        // Example: "create" becomes the path backup?action=create.
        ApiClient.request(activity, true, "backup?action=" + action, body,
                new ResultCallback(0, activity), new ErrorCallback(16, activity));
    }
}
