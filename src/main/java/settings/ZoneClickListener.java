/*
 * Handles the zone manager's buttons. Index 6 closes the screen. Every other index opens a rename
 * dialog for that zone, pre-filled with its current name, and sends the new name to the server.
 * The zone arrays filled by ZoneDataListener are shared, and this class updates them only after
 * the server accepts a rename.
 */
package settings;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.SW_ActivityPackage_Setting.SW_ZoneManager_Activity;
import common.ResponseCallback;
import org.json.JSONException;
import org.json.JSONObject;
import remote.ApiClient;

public final class ZoneClickListener implements View.OnClickListener {
    public final SW_ZoneManager_Activity activity;
    public final int index;

    public ZoneClickListener(SW_ZoneManager_Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            // Only index 6 closes the screen; every other index falls to the default branch.
            case 6:
                activity.finish();
                break;
            default:
                EditText input = new EditText(activity);
                // The dialog starts from the name currently held in zoneNames.
                input.setText(activity.zoneNames[index]);
                // Only OK triggers a rename. Cancel has no listener and just closes the dialog.
                new AlertDialog.Builder(activity).setTitle(R.string.sw_zone_rename).setView(input)
                        .setPositiveButton(android.R.string.ok, (d, w) -> rename(input.getText().toString()))
                        .setNegativeButton(android.R.string.cancel, null).show();
                break;
        }
    }

    private void rename(String name) {
        try {
            // The zone is identified by the server's number for it, not by the button index.
            JSONObject body = new JSONObject().put("number", activity.zoneNumbers[index]).put("name", name);
            // Progress is shown while the request runs. An error goes to ZoneDataListener index 1,
            // which shows the message and leaves the stored name unchanged.
            ApiClient.request(activity, true, "zonecomponents?action=set", body,
                    answer -> {
                        // The new name is shown once the server has taken it.
                        activity.zoneNames[index] = name;
                        // Only indexes below 5 have a label, so renaming the sixth zone updates
                        // just the array.
                        if (index < 5) {
                            ZoneDataListener.labels(activity)[index].setText(name);
                        }
                        // The success answer is then passed on to ResponseCallback index 1.
                        return new ResponseCallback(activity, 1, null).invoke(answer);
                    }, new ZoneDataListener(activity, 1));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
