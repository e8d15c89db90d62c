/*
 * Robolectric tests for the call screen against the local test server: loading and refreshing the
 * user list, a server error shown as a toast, and the call-permission flow. Choosing a user from
 * the missed-call list dials that user's number when CALL_PHONE is granted. Without it, the first
 * choice requests the permission and stores call_permission as false, and the next choice shows a
 * snackbar whose action opens the app's settings page.
 */
package call;

import static android.Manifest.permission.CALL_PHONE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.call.ui.view.CallRedGuardActivity;
import config.AppConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import testing.Server;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * Activity opened by open(); the other helpers and tests use it.
     */
    CallRedGuardActivity a;

    @Before
    public void setUp() throws Exception {
        Server.start();
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    void open() throws Exception {
        a = Robolectric.buildActivity(CallRedGuardActivity.class).setup().get();
        // The list arrives off the test thread; userNames stays null until it does.
        Server.await(() -> a.userNames != null);
    }

    /**
     * Opens the missed-call list, checks that the second entry is the second user, picks it, and
     * runs the main-thread work the pick queues.
     */
    void chooseSara() {
        a.findViewById(R.id.btnMissed).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sara", shadowOf(d).getItems()[1]);
        shadowOf(d).clickOnItem(1);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listAndRefresh() throws Exception {
        open();
        assertArrayEquals(new String[] {"Ali", "Sara"}, a.userNames);
        // The removal holds the server's lock so it does not race the server's own access to the
        // list.
        synchronized (Server.server) {
            Server.server.users.remove(0);
        }
        // Refresh reloads from the server, so only the second user and that user's phone number
        // remain.
        a.findViewById(R.id.imgRefresh).performClick();
        Server.await(() -> a.userNames.length == 1);
        assertEquals("09120000002", a.userPhones[0]);
    }

    @Test
    public void serverError() throws Exception {
        // Appending a path segment sends the user-list request to an unknown path, and the toast
        // must show the server's error text.
        AppConfig.serverUrl += "/x";
        Robolectric.buildActivity(CallRedGuardActivity.class).setup();
        Server.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("unknown path x/userlist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callWhenAllowed() throws Exception {
        open();
        // With CALL_PHONE granted, the choice starts an ACTION_CALL intent whose data is a tel:
        // URI with the user's number.
        shadowOf(a.getApplication()).grantPermissions(CALL_PHONE);
        chooseSara();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:09120000002", call.getDataString());
    }

    @Test
    public void askOnceThenBar() throws Exception {
        open();
        chooseSara();
        // The first choice without the permission requests it with request code 6 and stores
        // call_permission as false.
        assertEquals(6, shadowOf(a).getLastRequestedPermission().requestCode);
        assertFalse(a.getSharedPreferences("app_settings", 0).getBoolean("call_permission", true));
        chooseSara();
        ViewGroup content = a.findViewById(android.R.id.content);
        // The snackbar is the last child of the content view; its action must open the application
        // details settings for this package.
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ((SnackbarContentLayout) bar.getChildAt(0)).getActionView().performClick();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
    }

    @Test
    public void back() throws Exception {
        open();
        // The back button must finish the activity.
        a.findViewById(R.id.btnBack).performClick();
        assertTrue(a.isFinishing());
    }
}
