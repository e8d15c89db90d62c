/*
 * Returns a device identifier: the telephony device id when the call is permitted, otherwise the
 * system ANDROID_ID.
 */
package phone;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class PhoneInfo {

    /** The IMEI where the system allows it, else ANDROID_ID. */
    public static String getImei(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }
}
