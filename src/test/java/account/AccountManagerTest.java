/*
 * Robolectric tests for the account manager screen, run against a local test server that is
 * started before each test and stopped after it. setUp stores method choice 1, opens the activity
 * and waits until its list holds two users, so every test starts with the server's users loaded.
 * The tests drive the list picker, the arm-status dialog and the alarm-bit dialog through
 * Robolectric shadows, checking drawables, tint colours, arrays and the server's stored users.
 */
package account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.account_manager.ui.view.AccountManagerActivity;
import config.AppConfig;
import dialog.AppDialog;
import helper.AppState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import testing.Server;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    /**
     * Activity opened by setUp; the helpers below work on it.
     */
    AccountManagerActivity a;

    @Before
    public void setUp() throws Exception {
        // The server must be up first, because the activity asks it for users while being set up.
        Server.start();
        a = open(1);
        // Loading finishes off the test thread, so the test waits until both users are in
        // accountList.
        Server.await(() -> a.accountList.size() == 2);
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    /**
     * Writes the method choice the activity reads when created; commit stores it synchronously
     * before the activity is built.
     */
    AccountManagerActivity open(int method) {
        RuntimeEnvironment.getApplication().getSharedPreferences("SW_NVS_AccountActivity_Preferences", 0).edit()
                .putInt("SW_NVS_Account_Activity_MethodeChoose", method).commit();
        return Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
    }

    /**
     * Clicks the first list row to open the action picker, then clicks item when it is 0 or more;
     * -1 leaves the picker open for the cancel test.
     */
    AlertDialog pick(int item) {
        ((ListView) a.findViewById(R.id.accountListView)).performItemClick(null, 0, 0);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        if (item >= 0) shadowOf(picker).clickOnItem(item);
        return picker;
    }

    Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Resource id the ImageView's drawable was created from, used to compare icons.
     */
    int res(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void list() throws Exception {
        // The first user's name, the second user's id and the first user's flag 5 come from the
        // server's answer, and deviceData keeps its Data_Android_APP part.
        assertEquals("Ali", a.accountList.get(0));
        assertEquals("2", a.userIds[1]);
        assertEquals(5, a.flags[0]);
        assertTrue(AppState.deviceData.contains("Data_Android_APP"));
        // Method 0 opens a second activity that must load no users and give the add button no
        // click listener.
        AccountManagerActivity none = open(0);
        // Running pending main-thread work first makes the empty-list check meaningful.
        ShadowLooper.idleMainLooper();
        assertTrue(none.accountList.isEmpty());
        assertFalse(none.findViewById(R.id.addButton).hasOnClickListeners());
    }

    @Test
    public void add() throws Exception {
        // The add dialog's view is the email field; confirming sends it to the server, which must
        // then hold three users.
        a.findViewById(R.id.addButton).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("new@example.com");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Server.await(() -> a.accountList.contains("new@example.com"));
        assertEquals(3, Server.server.users.size());
    }

    @Test
    public void actionCancel() {
        AlertDialog picker = pick(-1);
        // Opening the picker also shows a confirm AppDialog; cancelling the picker must close
        // both.
        Dialog confirm = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AppDialog).findFirst().get();
        assertTrue(confirm.isShowing() && picker.isShowing());
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(confirm.isShowing() || picker.isShowing());
    }

    @Test
    public void armStatus() throws Exception {
        pick(0);
        Dialog d = latest();
        // The first user's arm dialog starts with the full-arm sign.
        assertEquals(R.drawable.full_arm_sign_170, res(d.findViewById(R.id.arr_dialog)));
        // Three deviceData states map to the disarm, close and arm signs; the empty object also
        // hides FBVC_CTRL, while the other two show it.
        String[] data = {"{\"0\":{\"A\":\"DisArm\"}}", "{}", "{\"0\":{\"A\":\"Arm\"}}"};
        int[] signs = {R.drawable.disarm_sign_170, R.drawable.close_sign_170, R.drawable.arm_sign_170};
        for (int i = 0; i < 3; i++) {
            AppState.deviceData = "{\"Data_Android_APP\":" + data[i] + "}";
            a.showArmStatusDialog(0);
            assertEquals(signs[i], res(latest().findViewById(R.id.arr_dialog)));
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, latest().findViewById(R.id.FBVC_CTRL).getVisibility());
            // The close button must dismiss each dialog before the next round.
            latest().findViewById(R.id.closeButton).performClick();
            assertFalse(latest().isShowing());
        }
        // A lift on the sign sends the arm request, and the server's answer becomes the message
        // text.
        d.findViewById(R.id.arr_dialog).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TextView text = d.findViewById(R.id.messageTextView);
        Server.await(() -> text.getText().toString().equals("Ali: armed"));
        // After the first user is renamed on the server, FBVC_CTRL must dismiss the dialog and
        // reload the list with the new name.
        Server.server.users.get(0).put("name", "Ali K");
        d.findViewById(R.id.FBVC_CTRL).performClick();
        Server.await(() -> !d.isShowing() && a.accountList.contains("Ali K"));
    }

    @Test
    public void armError() throws Exception {
        pick(0);
        // An id the server does not know yields the server's error text in the dialog.
        a.userIds[0] = "9";
        latest().findViewById(R.id.arr_dialog).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TextView text = latest().findViewById(R.id.messageTextView);
        Server.await(() -> text.getText().toString().equals("unknown id 9"));
    }

    @Test
    public void alarmBits() throws Exception {
        pick(1);
        Dialog d = latest();
        int green = ContextCompat.getColor(a, R.color.green), red = ContextCompat.getColor(a, R.color.red);
        int[] ids = {R.id.all_settings_1_false_direction_ld, R.id.all_settings_2_true_direction_ld,
                R.id.all_settings_3_false_direction_add, R.id.all_settings_4_false_direction_disarm};
        for (int i = 0; i < 4; i++) {
            ImageView icon = d.findViewById(ids[i]);
            // bitsToIndex below puts the first argument in the lowest bit, and flag 5 is binary
            // 00101, so icons 0 and 2 show green and icons 1 and 3 red.
            assertEquals(i % 2 == 0 ? green : red, icon.getImageTintList().getDefaultColor());
        }
        ImageView second = d.findViewById(ids[1]);
        // Clicking the second icon turns its bit on, so 5 becomes 5 + 2 = 7.
        second.performClick();
        assertEquals(green, second.getImageTintList().getDefaultColor());
        // The on/off switch hides the colour panel.
        d.findViewById(R.id.all_settings_publick_speedlike_on_off).performClick();
        assertEquals(View.GONE, d.findViewById(R.id.dialog_alls_color_all).getVisibility());
        // Title_info saves: the local flag becomes 7, the dialog closes, and the server must end
        // up storing 7 too.
        d.findViewById(R.id.all_settings_Title_info).performClick();
        assertEquals(7, a.flags[0]);
        assertFalse(d.isShowing());
        Server.await(() -> Integer.valueOf(7).equals(Server.server.users.get(0).get("flag")));
    }

    @Test
    public void staticHelpers() {
        // The first argument is the lowest bit: 1,0,1,0,0 gives 1 + 4 = 5 and five ones give 31.
        assertEquals(5, AccountManagerActivity.bitsToIndex("1", "0", "1", "0", "0"));
        assertEquals(31, AccountManagerActivity.bitsToIndex("1", "1", "1", "1", "1"));
        // A "2" in first place makes the result 0.
        assertEquals(0, AccountManagerActivity.bitsToIndex("2", "1", "1", "1", "1"));
        // The version is saved and put back so later tests see the original value.
        String version = AppConfig.version;
        AppConfig.version = "v2.27.47";
        // v2.27.47 must count as outdated and 2.28.0 must not.
        assertTrue(AccountManagerActivity.isVersionOutdated());
        AppConfig.version = "2.28.0";
        assertFalse(AccountManagerActivity.isVersionOutdated());
        AppConfig.version = version;
        View row = new View(a);
        ImageView s = new ImageView(a), c = new ImageView(a);
        TextView res = new TextView(a);
        // resetRow shows the row and makes the icons unclickable; restoreRow hides it again, makes
        // them clickable and sets the label to Status.
        AccountManagerActivity.resetRow(row, null, s, s, s, c, res);
        assertTrue(row.getVisibility() == View.VISIBLE && !s.isClickable() && !c.isClickable());
        a.restoreRow(row, s, s, s, s, null, res);
        assertTrue(row.getVisibility() == View.GONE && s.isClickable());
        assertEquals("Status", res.getText().toString());
    }
}
