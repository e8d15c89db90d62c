/*
 * Runnable that stores its url in the login activity's lastValue when run, and does nothing else.
 */
package widgets;

import com.ixvotia.red_guard_app.login.ui.views.LoginActivity;

public final class UrlRunnable implements Runnable {
    public final LoginActivity activity;
    public final String url;

    public UrlRunnable(LoginActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        activity.lastValue = url;
    }
}
