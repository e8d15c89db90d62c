/*
 * Reacts to the outcome of sending an SMS, choosing by the index given at construction.
 */
package loginactions;

import android.view.View;

import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.login.ui.views.LoginActivity;

public final class SmsResultListener implements Runnable {
    public final LoginActivity activity;
    public final int index;

    public SmsResultListener(LoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        // Index 0 shows the progress view and index 1 shows the not-delivered message. Any other
        // index does nothing.
        switch (index) {
            case 0: // delivered: wait for the device's answer
                activity.progressView.setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.errorText.setText(R.string.login_sms_not_delivered);
                activity.errorText.setVisibility(View.VISIBLE);
                break;
        }
    }
}
