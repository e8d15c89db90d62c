/*
 * Back-press handler that finishes its activity whenever the dispatcher routes a back press to it;
 * the enabled flag sets whether it takes part in dispatch from the start.
 */
package callback;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final int index;

    public BackPressCallback(Activity activity, boolean enabled, int index) {
        super(enabled);
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.finish();
    }
}
