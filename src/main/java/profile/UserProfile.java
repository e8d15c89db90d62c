package profile;

import android.content.Context;

/**
 * The logged-in user's profile, as saved by the login.
 */
public class UserProfile {

    public final Context context;

    public UserProfile(Context context) {
        this.context = context;
    }

    /** A user of access "user" (not "admin") sees fewer options. */
    public final boolean isRestricted() {
        return "user".equals(context.getSharedPreferences("SW_NVS_UserNowProfile", Context.MODE_PRIVATE)
                .getString("SW_NVS_UserNowProfile_Access", ""));
    }
}
