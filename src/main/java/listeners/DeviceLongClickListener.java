/*
 * A long-press handler that opens the device dialog for one slot and hands it the camera and
 * permission launchers.
 */
package listeners;

import android.view.View;

import com.ixvotia.red_guard_app.device_manager.ui.view.DeviceManagerActivity;

import device.DeviceDialog;
import launcher.ResultLauncher;

public final class DeviceLongClickListener implements View.OnLongClickListener {
    public final DeviceManagerActivity activity;
    public final ResultLauncher cameraLauncher, permissionLauncher;
    public final int index;

    public DeviceLongClickListener(DeviceManagerActivity activity, ResultLauncher cameraLauncher,
                                   ResultLauncher permissionLauncher, int index) {
        this.activity = activity;
        this.cameraLauncher = cameraLauncher;
        this.permissionLauncher = permissionLauncher;
        this.index = index;
    }

    @Override
    public final boolean onLongClick(View v) {
        // 4 is slot 1; 0..3 are slots 2..5.
        DeviceDialog.show(activity, cameraLauncher, permissionLauncher, index == 4 ? 1 : index + 2);
        // Returns true, so the long press is consumed and no click follows it.
        return true;
    }
}
