/*
 * A row tap handler on the wireless sensor screen. It stores the tapped sensor's id and label in
 * the activity and shows a confirm dialog whose one button sends a remove request. On success it
 * reloads the sensor list through ListResponseCallback; on failure it shows the message. Along the
 * way it writes the activity's confirmDialog and the global DialogState.currentDialog.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.wireless_sensor.ui.view.WirelessSensorActivity;
import callbacks.ListResponseCallback;
import compat.CompatDialog;
import kotlin.Unit;
import network.ApiClient;
import requests.RequestParams;
import utils.DialogState;
import utils.Utils;
import java.util.Collections;
import org.json.JSONObject;

// Confirm, remove under the loading dialog, close the dialogs, reload (or show the error)
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final WirelessSensorActivity activity;

    public ItemClickListener(WirelessSensorActivity activity, int index) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WirelessSensorActivity a = activity;
        // The casts assume the id and label lists hold strings at matching positions.
        a.sensorId = (String) a.sensorIds.get(position);
        a.sensorName = (String) a.sensorLabels.get(position);
        CompatDialog confirm = new CompatDialog(a);
        // The dialog is kept on the activity as well as in the local variable that the request
        // callbacks capture.
        a.confirmDialog = confirm;
        confirm.setTitle(a.getString(R.string.sensor_remove, a.sensorName));
        Button remove = new Button(a);
        remove.setText(android.R.string.ok);
        remove.setOnClickListener(v -> {
            a.loadingDialog.show();
            // Marks the loading dialog as the current dialog globally before the request starts.
            DialogState.currentDialog = a.loadingDialog;
            JSONObject body = new JSONObject(Collections.singletonMap("id", a.sensorId));
            // remote.ApiClient posts the serialized body, and both the success and the failure
            // lambda close the confirm dialog through dismissDialog.
            remote.ApiClient.request(a, false, "wsensorControl2?action=remove", RequestParams.create(a, body.toString()), r -> {
                a.dismissDialog(confirm);
                // The reload goes through the network client with an empty JSON object and the
                // activity's main handler.
                ApiClient.instance.request(a, "wsensorControl2?action=list", new ListResponseCallback(a, a.mainHandler), RequestParams.create(a, "{}"), true);
                return Unit.INSTANCE;
            }, message -> {
                Utils.showMessage(a, message);
                a.dismissDialog(confirm);
                return Unit.INSTANCE;
            });
        });
        confirm.setContentView(remove);
        confirm.show();
    }
}
