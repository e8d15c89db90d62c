package viewmodel;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * One permission or first-launch flag; the flags live in the "app_settings" preferences.
 */
public final class PermissionFlag {

    public final Lazy<SharedPreferences> preferences;

    public PermissionFlag(Context context) {
        preferences = LazyKt.lazy(() -> context.getSharedPreferences("app_settings", Context.MODE_PRIVATE));
    }
}
