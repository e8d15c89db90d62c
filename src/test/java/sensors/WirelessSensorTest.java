/*
 * Tests the wireless-sensor screen against the local server, whose list starts with Door, Window
 * and Hall. open builds the activity and polls until the list shows three rows. confirm clicks the
 * second row and returns the confirmation dialog the activity keeps. Tests cover the names and the
 * online or offline title, removal through the dialog, a removal the server refuses, the back
 * icon, and destroying the activity while both dialogs show.
 */
package sensors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.wireless_sensor.ui.view.WirelessSensorActivity;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import testing.Server;

@RunWith(RobolectricTestRunner.class)
public class WirelessSensorTest {
    /**
     * The field initializer runs for each test instance, after the test runner has created that
     * test's application.
     */
    Context app = RuntimeEnvironment.getApplication();
    ActivityController<WirelessSensorActivity> c;
    WirelessSensorActivity a;

    @Before
    public void setUp() throws Exception {
        Server.start();
        // Stored before each test and before open, so the activity has an app id when it first
        // calls the server.
        app.getSharedPreferences("SW_NVS_APP", 0).edit().putString("SW_NVS_APP_ID_Number", "app-1").commit();
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    void open() throws Exception {
        c = Robolectric.buildActivity(WirelessSensorActivity.class).setup();
        a = c.get();
        // Removal tests count on this: without waiting for all three rows, clicking position 1
        // could hit an empty list.
        Server.await(() -> ((ListView) a.findViewById(R.id.lv_sensors)).getCount() == 3);
    }

    String title() {
        return ((TextView) a.findViewById(R.id.tv_title_sensors)).getText().toString();
    }

    Dialog confirm() {
        ((ListView) a.findViewById(R.id.lv_sensors)).performItemClick(null, 1, 1);
        return a.confirmDialog;
    }

    @Test
    public void list() throws Exception {
        open();
        assertEquals(Arrays.asList("Door", "Window", "Hall"), a.sensorList);
        assertEquals("Online", title());
    }

    @Test
    public void offlineTitle() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        assertEquals("Offline", title());
    }

    @Test
    public void remove() throws Exception {
        open();
        Dialog d = confirm();
        ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The loading dialog must already show right after confirming, before the server has
        // answered.
        assertTrue(a.loadingDialog.isShowing());
        Server.await(() -> a.sensorList.size() == 2 && !d.isShowing() && !a.loadingDialog.isShowing());
        assertEquals(Arrays.asList("Door", "Hall"), a.sensorList);
    }

    @Test
    public void removeRefused() throws Exception {
        open();
        // Deletes the second sensor on the server only, so the app still lists it and its remove
        // request names an id the server rejects with "unknown id 12".
        Server.server.sensors.remove(1);
        Dialog d = confirm();
        ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0).performClick();
        Server.await(() -> "unknown id 12".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.isShowing() || a.loadingDialog.isShowing());
    }

    @Test
    public void back() throws Exception {
        open();
        a.findViewById(R.id.iv_back_sensors).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void destroy() throws Exception {
        open();
        Dialog d = confirm();
        // Both dialogs are showing when destroy runs, so the assertion proves destruction
        // dismisses each of them.
        a.loadingDialog.show();
        c.destroy();
        assertFalse(d.isShowing() || a.loadingDialog.isShowing());
    }
}
