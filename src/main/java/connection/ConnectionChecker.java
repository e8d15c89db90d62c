/*
 * Wraps a context so callers can ask whether a connected network is active; each call delegates to
 * DeviceUtils.isNetworkAvailable.
 */
package connection;

import android.content.Context;
import common.DeviceUtils;

public final class ConnectionChecker {
    public final Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    public final boolean isActive() {
        return DeviceUtils.isNetworkAvailable(context);
    }
}
