/*
 * Coroutine task that writes false under location_permission in the location flag's preferences;
 * the continuation is ignored.
 */
package viewmodel;

import kotlin.coroutines.Continuation;

public final class LocationPermissionTask extends FirstLaunchTask {
    public LocationPermissionTask(DeviceManagerViewModel viewModel, Continuation<?> continuation) {
        super(viewModel.getSettings().locationPermission, "location_permission");
    }
}
