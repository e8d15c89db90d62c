/*
 * Reports network availability by delegating to DeviceUtils.isNetworkAvailable with the given
 * context.
 */
package utils;

import android.content.Context;

import common.DeviceUtils;

public final class NetworkHelper {

    public static boolean isConnected(Context context) {
        return DeviceUtils.isNetworkAvailable(context);
    }
}
