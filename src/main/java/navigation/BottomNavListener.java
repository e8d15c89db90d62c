/*
 * Handles bottom navigation taps. The home item swaps in a fresh HomeFragment, and any other item
 * starts the portrait QR scanner activity.
 */
package navigation;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.SW_Class.PortraitQrScannerActivity;
import com.ixvotia.red_guard_app.SW_FragmentBottomNavigation.HomeActivity;

import home.HomeFragment;

public final class BottomNavListener implements NavigationBarView.OnItemSelectedListener {
    public final HomeActivity activity;

    public BottomNavListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // A new HomeFragment is created on every home tap rather than reusing an earlier one.
        if (item.getItemId() == R.id.c_home) {
            activity.replaceFragment(new HomeFragment(), false);
        } else {
            // Covers every item except home, not just a scanner item.
            activity.startActivity(new Intent(activity, PortraitQrScannerActivity.class));
        }
        // Returning true tells NavigationBarView to show the tapped item as selected.
        return true;
    }
}
