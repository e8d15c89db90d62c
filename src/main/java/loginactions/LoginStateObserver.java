/*
 * LiveData observer for the login result. A JSONObject is unpacked into the saved user profile and
 * the activity's device fields, and then the network check starts. Any other value is shown as the
 * error text.
 */
package loginactions;

import android.view.View;

import androidx.lifecycle.Observer;

import callbacks.RunnableCallback;

import com.ixvotia.red_guard_app.login.ui.views.LoginActivity;

import common.AppState;
import model.DeviceModel;

import org.json.JSONObject;

/** Handles the login answer (a JSONObject) or its error message (a String). */
public final class LoginStateObserver implements Observer<Object> {
    public final LoginActivity activity;

    public LoginStateObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object state) {
        // Dismissed before branching, so the current dialog closes for both success and error.
        AppState.currentDialog.dismiss();
        if (state instanceof JSONObject) {
            JSONObject a = (JSONObject) state;
            // optString yields "" for any missing key, so absent profile fields are saved as empty
            // strings.
            activity.saveUserProfile(a.optString("username"), a.optString("password"), a.optString("access"),
                    a.optString("appid"), a.optString("phone"), a.optString("email"));
            activity.serialNumber = a.optString("serialNumber");
            activity.firmwareVersion = a.optString("firmwareVersion");
            activity.pcbVersion = a.optString("pcbVersion");
            activity.deviceInfo = new DeviceModel(a.optString("modelId"));
            // Runs only after the serial number, versions and device model are set on the
            // activity, because the next step may read them.
            activity.checkNetworkAndProceed(false, new RunnableCallback(activity, 0, null));
        } else {
            // String.valueOf also covers a null state, which is shown as "null".
            activity.errorText.setText(String.valueOf(state));
            activity.errorText.setVisibility(View.VISIBLE);
        }
    }
}
