/*
 * A click handler for the device screen's items. Index 0 opens the guide dialog; the other indexes
 * open the device chooser with the index remapped to a slot.
 */
package listeners;

import android.view.View;

import com.ixvotia.red_guard_app.device_manager.ui.view.DeviceManagerActivity;

import device.DeviceDialog;

public final class DeviceItemClickListener implements View.OnClickListener {
    public final DeviceManagerActivity activity;
    public final int index;

    public DeviceItemClickListener(DeviceManagerActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                activity.showGuideDialog();
                break;
            default: // 1..3 are slots 1..3, 4 is slot 5
                // Indexes above 4 pass through unchanged.
                DeviceDialog.choose(activity, index == 4 ? 5 : index);
        }
    }
}
