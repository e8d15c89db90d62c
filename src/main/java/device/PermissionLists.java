/*
 * Fixed permission groups that are requested together: SMS sending, receiving and reading plus
 * phone state for the app, and fine plus coarse location. DelayedRunnable requests the first group
 * with code 3.
 */
package device;

import android.Manifest;

public final class PermissionLists {
    public static final String[] APP_PERMISSIONS = {Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE};
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
}
