/*
 * Registered enabled from the start, this handler reads the bottom navigation on every press. The
 * choice therefore follows the tab selected at that moment, not one captured at registration.
 */
package callbacks;

import androidx.activity.OnBackPressedCallback;

import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.SW_FragmentBottomNavigation.HomeActivity;

/** Back from another tab returns to home; back on home closes the screen. */
public final class BackPressCallback extends OnBackPressedCallback {
    public final HomeActivity activity;

    public BackPressCallback(HomeActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (activity.binding.navigation.getSelectedItemId() != R.id.c_home) {
            activity.selectHomeTab();
        } else {
            activity.finish();
        }
    }
}
