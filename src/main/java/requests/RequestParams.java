/*
 * Parses the given JSON text and adds the stored app id, or "" if none is stored.
 */
package requests;

import android.content.Context;
import org.json.JSONException;
import org.json.JSONObject;

// The given JSON with the app id added as "appid"
public final class RequestParams {
    public static JSONObject create(Context context, String json) {
        try {
            String id = context.getSharedPreferences("SW_NVS_APP", Context.MODE_PRIVATE).getString("SW_NVS_APP_ID_Number", "");
            // Example: "{\"a\":1}" becomes {"a":1,"appid":id}. An existing "appid" key is
            // replaced.
            return new JSONObject(json).put("appid", id);
        } catch (JSONException e) {
            // Malformed input surfaces as an unchecked RuntimeException wrapping the
            // JSONException.
            throw new RuntimeException(e);
        }
    }
}
