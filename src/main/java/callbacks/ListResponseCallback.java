/*
 * Handles the sensor-list answer for the wireless sensor screen. It refills seven parallel lists
 * on the activity from the sensors array and mirrors the labels into the list the adapter shows.
 * It then posts the adapter refresh to the handler and closes the loading dialog.
 */
package callbacks;

import android.os.Handler;
import com.ixvotia.red_guard_app.wireless_sensor.ui.view.WirelessSensorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONArray;
import org.json.JSONObject;
import java.util.ArrayList;

public final class ListResponseCallback implements Function1<JSONObject, Unit> {
    public final WirelessSensorActivity activity;
    public final Handler handler;

    public ListResponseCallback(WirelessSensorActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final Unit invoke(JSONObject response) {
        WirelessSensorActivity a = activity;
        // lists[k] pairs with keys[k], so both arrays must keep the same length and order; e.g. k
        // = 1 fills sensorLabels from each sensor's name.
        ArrayList[] lists = {a.sensorIds, a.sensorLabels, a.sensorTypes, a.sensorZones, a.sensorStatuses, a.sensorCodes, a.sensorExtras};
        String[] keys = {"id", "name", "type", "zone", "status", "code", "extra"};
        JSONArray sensors = response.optJSONArray("sensors");
        for (int k = 0; k < keys.length; k++) {
            // Each list is cleared first, so a repeated answer replaces the old entries instead of
            // appending to them.
            lists[k].clear();
            for (int i = 0; i < sensors.length(); i++) lists[k].add(sensors.optJSONObject(i).optString(keys[k]));
        }
        a.sensorList.clear();
        a.sensorList.addAll(a.sensorLabels);
        // The refresh is posted, not called, so it runs on the handler's looper after sensorList
        // has been fully rebuilt.
        handler.post(a.sensorAdapter::notifyDataSetChanged);
        a.loadingDialog.dismiss();
        return Unit.INSTANCE;
    }
}
