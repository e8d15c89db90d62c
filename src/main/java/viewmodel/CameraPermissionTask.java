/*
 * Coroutine task that writes false under camera_permission in the camera flag's preferences; the
 * continuation is ignored.
 */
package viewmodel;

import kotlin.coroutines.Continuation;

public final class CameraPermissionTask extends FirstLaunchTask {
    public CameraPermissionTask(DeviceManagerViewModel viewModel, Continuation<?> continuation) {
        super(viewModel.getSettings().cameraPermission, "camera_permission");
    }
}
