package settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.SW_ActivityPackage_Setting.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Server;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SW_NVS_Part1", 0);

    @Before
    public void setUp() throws Exception {
        Server.start();
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void passwords(Activity a, String p, String c) {
        ((EditText) a.findViewById(R.id.sw_id_password_security)).setText(p);
        ((EditText) a.findViewById(R.id.sw_id_confirm_password_security)).setText(c);
        a.findViewById(R.id.sw_id_save_button).performClick();
    }

    @Test
    public void securitySaves() {
        prefs.edit().putInt("Use_FingerPrint", 1).commit();
        Activity a = open(SW_SecurityManager_Activity.class);
        CheckBox box = a.findViewById(R.id.sw_id_fingerprint_status_checkbox);
        assertTrue(box.isChecked());
        box.setChecked(false);
        passwords(a, "1234", "1234");
        assertEquals("1234", prefs.getString("Security_Password", null));
        assertEquals(0, prefs.getInt("Use_FingerPrint", 1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void securityRefusesAndCloses() {
        Activity a = open(SW_SecurityManager_Activity.class);
        passwords(a, "", "");
        assertEquals(a.getString(R.string.sw_password_empty), ShadowToast.getTextOfLatestToast());
        passwords(a, "1234", "1243");
        assertEquals(a.getString(R.string.sw_password_mismatch), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("Security_Password") || a.isFinishing());
        a.findViewById(R.id.sw_id_close_icon_security).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void simCard() {
        Activity a = open(SW_SimCardSetting_Activity.class);
        a.findViewById(R.id.sw_id_user_settings_section).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.sw_id_close_icon_sim_card).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void zones() throws Exception {
        SW_ZoneManager_Activity a = open(SW_ZoneManager_Activity.class);
        Server.await(() -> "Zone 5".contentEquals(a.zoneLabel5.getText()));
        assertEquals("Zone 6", a.zoneNames[5]);
        a.findViewById(R.id.sw_id_zone2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Kitchen");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Server.await(() -> "Kitchen".contentEquals(a.zoneLabel2.getText()));
        assertEquals("Kitchen", Server.server.zones.get(1).get("name"));
        a.findViewById(R.id.sw_id_close_icon_zone_manager).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void zoneRenameRefused() throws Exception {
        SW_ZoneManager_Activity a = open(SW_ZoneManager_Activity.class);
        Server.await(() -> "Zone 5".contentEquals(a.zoneLabel5.getText()));
        a.findViewById(R.id.sw_id_zone2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Server.await(() -> "missing name".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Zone 2", a.zoneLabel2.getText().toString());
        assertEquals("Zone 2", a.zoneNames[1]);
    }
}
