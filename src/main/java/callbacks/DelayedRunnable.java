/*
 * Runnable meant to be posted for later that performs one action chosen by index. Index 17
 * requests the SMS and phone-state permissions in PermissionLists.APP_PERMISSIONS with request
 * code 3; any other index does nothing.
 */
package callbacks;

import android.app.Activity;

import device.PermissionLists;
import permission.PermissionHelper;

public final class DelayedRunnable implements Runnable {
    public final int index;
    public final Activity activity;

    public DelayedRunnable(int index, Activity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (index) {
            case 17:
                PermissionHelper.requestPermissions(activity, PermissionLists.APP_PERMISSIONS, 3);
                break;
        }
    }
}
