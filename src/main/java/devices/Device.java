/*
 * A UserProfile subclass that adds nothing; its constructor only passes the context up.
 */
package devices;

import android.content.Context;

import profile.UserProfile;

public class Device extends UserProfile {

    public Device(Context context) {
        super(context);
    }
}
