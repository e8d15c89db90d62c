/*
 * Click listener for the add-device button that opens the device dialog for slot 0, the new-device
 * case. It hands on the launchers for the QR scanner and for the camera permission request, so the
 * dialog can start either one.
 */
package device;

import android.view.View;

import com.ixvotia.red_guard_app.device_manager.ui.view.DeviceManagerActivity;

import launcher.ResultLauncher;

public final class AddDeviceClickListener implements View.OnClickListener {
    public final DeviceManagerActivity activity;
    public final ResultLauncher cameraLauncher, permissionLauncher;

    public AddDeviceClickListener(DeviceManagerActivity activity, ResultLauncher cameraLauncher, ResultLauncher permissionLauncher) {
        this.activity = activity;
        this.cameraLauncher = cameraLauncher;
        this.permissionLauncher = permissionLauncher;
    }

    @Override
    public final void onClick(View v) {
        DeviceDialog.show(activity, cameraLauncher, permissionLauncher, 0);
    }
}
