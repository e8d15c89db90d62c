/*
 * Runnable for the login screen, chosen by index. Index 0 starts the home screen and finishes
 * login, so back does not return to it. Index 1 dismisses the shared progress dialog and then runs
 * next.
 */
package callbacks;

import android.content.Intent;

import com.ixvotia.red_guard_app.SW_FragmentBottomNavigation.HomeActivity;
import com.ixvotia.red_guard_app.login.ui.views.LoginActivity;

import common.AppUtils;

public final class RunnableCallback implements Runnable {
    public final LoginActivity activity;
    public final int index;
    public final Runnable next;

    public RunnableCallback(LoginActivity activity, int index, Runnable next) {
        this.activity = activity;
        this.index = index;
        this.next = next;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: // go to main
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                break;
            case 1:
                AppUtils.dismissProgress();
                // next is read only for index 1, so it must be non-null there and may be null for
                // index 0.
                next.run();
                break;
        }
    }
}
