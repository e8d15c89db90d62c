/*
 * Checks the home screen. Its shortcut buttons each start a named activity. The bottom
 * navigation's QR item starts the scanner, and choosing home again swaps in a HomeFragment. A
 * "user" profile loses the QR item, and back first returns to home and then finishes. open builds
 * a fresh HomeActivity and caches its navigation view, and started reads the next intent the
 * activity queued.
 */
package home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.SW_Class.PortraitQrScannerActivity;
import com.ixvotia.red_guard_app.SW_FragmentBottomNavigation.HomeActivity;
import ng.softcom.android.utils.test.TestActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    HomeActivity a;
    BottomNavigationView nav;

    void open() {
        a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        nav = a.findViewById(R.id.bottom_navigation);
    }

    /**
     * Consumes one queued start per call; with nothing queued, getNextStartedActivity returns null
     * and this throws NullPointerException.
     */
    String started() {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttons() {
        open();
        ViewGroup buttons = a.findViewById(R.id.home_buttons);
        // The buttons' parent must be the container's first child, so the home content is what
        // shows at launch.
        assertSame(buttons.getParent(), ((ViewGroup) a.findViewById(R.id.container)).getChildAt(0));
        String[] screens = {"AccountManagerActivity", "CallRedGuardActivity", "WirelessSensorActivity",
                "SW_ZoneManager_Activity", "SW_GeneralSetting_Activity", "SW_SecurityManager_Activity",
                "SW_SimCardSetting_Activity", "SW_RecoveryManager_Activity", "UpdateManagerActivity", "GuaranteeActivity"};
        // The count is checked first so that the loop can map button i to screens[i] by position;
        // a new button needs its class name added here in the same order.
        assertEquals(screens.length, buttons.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            buttons.getChildAt(i).performClick();
            // Matching on "." plus the simple name fixes only the class name, not its package.
            assertTrue(started().endsWith("." + screens[i]));
        }
    }

    @Test
    public void navigation() {
        open();
        nav.setSelectedItemId(R.id.c_qr);
        assertEquals(PortraitQrScannerActivity.class.getName(), started());
        // Keeps the fragment shown while QR was selected, so that the next assertion proves
        // selecting home replaced it.
        fragment.Fragment shown = a.getSupportFragmentManager().current;
        nav.setSelectedItemId(R.id.c_home);
        assertNotSame(shown, a.getSupportFragmentManager().current);
        assertTrue(a.getSupportFragmentManager().current instanceof HomeFragment);
    }

    @Test
    public void restrictedHasNoQr() {
        // Written before open, so the activity reads the "user" access level during creation; mode
        // 0 is MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("SW_NVS_UserNowProfile", 0).edit()
                .putString("SW_NVS_UserNowProfile_Access", "user").commit();
        open();
        assertNull(nav.getMenu().findItem(R.id.c_qr));
    }

    @Test
    public void back() {
        open();
        nav.setSelectedItemId(R.id.c_qr);
        // The first back press, with QR selected, only moves the selection to home; the second,
        // from home, finishes the activity.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(R.id.c_home, nav.getSelectedItemId());
        assertFalse(a.isFinishing());
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void testActivity() {
        TestActivity t = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals("Test", ((TextView) t.findViewById(R.id.test_text)).getText().toString());
    }
}
