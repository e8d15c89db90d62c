/*
 * A click handler for the device manager screen whose action depends on index. Index 0 passes 4 to
 * DeviceDialog.choose. Indexes 1 and 2 open this app's system details page, and any other index
 * does nothing.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.ixvotia.red_guard_app.device_manager.ui.view.DeviceManagerActivity;

import device.DeviceDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final DeviceManagerActivity activity;
    public final int index;

    public ActionClickListener(DeviceManagerActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                DeviceDialog.choose(activity, 4);
                break;
            case 1:
            case 2:
                // The package: URI names the app's own package, so the settings screen opens on
                // this app's details.
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
                break;
        }
    }
}
