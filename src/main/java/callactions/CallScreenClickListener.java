/*
 * Handles the call screen's two plain buttons. Action 0 finishes the activity, and any other
 * action opens the system app-details settings page for this package, where the user can change
 * the app's permissions by hand.
 */
package callactions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.ixvotia.red_guard_app.call.ui.view.CallRedGuardActivity;

/** 0: back closes the screen; 1: opens the app's details settings. */
public final class CallScreenClickListener implements View.OnClickListener {
    public final CallRedGuardActivity activity;
    public final int action;

    public CallScreenClickListener(CallRedGuardActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                // Uri.fromParts builds a package: URI with this app's name, the form this settings
                // action uses to pick the app.
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }
}
