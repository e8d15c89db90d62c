/*
 * Applies zone server results to the zone manager screen. Index 0 copies the "zones" array into
 * the activity's parallel arrays and refreshes five labels. Index 1 shows an error message.
 */
package settings;

import android.widget.TextView;
import com.ixvotia.red_guard_app.SW_ActivityPackage_Setting.SW_ZoneManager_Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONArray;
import org.json.JSONObject;
import utils.Utils;

public final class ZoneDataListener implements Function1<Object, Unit> {
    public final SW_ZoneManager_Activity activity;
    public final int index;

    public ZoneDataListener(SW_ZoneManager_Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    // Zones 1 to 5 have a label; zone 6 has none.
    public static TextView[] labels(SW_ZoneManager_Activity a) {
        return new TextView[]{a.zoneLabel1, a.zoneLabel2, a.zoneLabel3, a.zoneLabel4, a.zoneLabel5};
    }

    @Override
    public final Unit invoke(Object result) {
        SW_ZoneManager_Activity a = activity;
        switch (index) {
            case 0:
                JSONArray zones = ((JSONObject) result).optJSONArray("zones");
                // Entries keep the server's order, so position i in each array describes the same
                // zone.
                for (int i = 0; i < zones.length(); i++) {
                    JSONObject zone = zones.optJSONObject(i);
                    // Example: {"number":"3","name":"Hall"} at position 0 sets zoneNumbers[0] to
                    // "3" and zoneNames[0] to "Hall".
                    a.zoneNumbers[i] = zone.optString("number");
                    a.zoneNames[i] = zone.optString("name");
                    a.zoneStates[i] = zone.optString("state");
                    a.zoneArmed[i] = zone.optBoolean("armed");
                    a.zoneBypassed[i] = zone.optBoolean("bypassed");
                }
                TextView[] labels = labels(a);
                // Labels always show the first five stored names. Any position the answer did not
                // fill keeps its earlier name.
                for (int i = 0; i < 5; i++) {
                    labels[i].setText(a.zoneNames[i]);
                }
                break;
            case 1:
                // Shows the error text from ApiClient's onError.
                Utils.showMessage(a, (String) result);
                break;
        }
        return Unit.INSTANCE;
    }
}
