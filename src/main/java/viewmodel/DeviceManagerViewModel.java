/*
 * Application-scoped view model that owns three flags, first launch, camera and location, each
 * built from the application context. The tasks in this package reach them through getSettings.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

public final class DeviceManagerViewModel extends AndroidViewModel {
    public final Settings settings;

    public DeviceManagerViewModel(Application application) {
        super(application);
        settings = new Settings(application);
    }

    public final Settings getSettings() {
        return settings;
    }

    public static final class Settings {
        public final PermissionFlag firstTimeOpen, cameraPermission, locationPermission;

        /**
         * All three flags get the same context and so lazily open the same app_settings
         * preferences; they differ only in the key their task writes.
         */
        public Settings(Context context) {
            firstTimeOpen = new PermissionFlag(context);
            cameraPermission = new PermissionFlag(context);
            locationPermission = new PermissionFlag(context);
        }
    }
}
