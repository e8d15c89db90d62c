/*
 * Tests the login screen in its two methods, chosen by a stored preference. Method 0 sends an SMS
 * to the device phone and waits for a body in SW_SMS_Broadcast_Receiver.messageBodies; method 1
 * asks the local server. open commits the preferences the activity reads at creation, then builds
 * it. setUp and tearDown start and stop the server and clear the shared body array around every
 * test. Asynchronous results are polled with Server.await, then the started activity, error text,
 * dialogs, stored profile and firmware check are asserted. The remaining tests cover the offline
 * path and the password field.
 */
package login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.util.Base64;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.SW_Class.SW_SMS_Broadcast_Receiver;
import com.ixvotia.red_guard_app.SW_FragmentBottomNavigation.HomeActivity;
import com.ixvotia.red_guard_app.login.ui.views.LoginActivity;

import java.lang.reflect.Field;
import java.util.Arrays;

import common.AppState;

import model.DeviceModel;
import phone.PhoneInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import testing.Server;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    ActivityController<LoginActivity> c;
    LoginActivity a;
    /**
     * Set only by the callback passed to checkNetworkAndProceed, so a test can see whether and
     * when it ran.
     */
    boolean went;

    @Before
    public void setUp() throws Exception {
        Server.start();
        // the view model factory keeps the first test's Application (its prefs) in a static
        Field f = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        // The array is static and outlives each activity, so a body left by one test would
        // otherwise be seen by the next; it is cleared again in tearDown.
        Arrays.fill(SW_SMS_Broadcast_Receiver.messageBodies, null);
    }

    @After
    public void tearDown() {
        c.pause(); // stops the activity's timer
        Server.stop();
        Arrays.fill(SW_SMS_Broadcast_Receiver.messageBodies, null);
    }

    /**
     * The pointer value 1 matches the _1 suffix of the device-profile file and key written next.
     * Commits are synchronous, so the activity sees all three values in onCreate. Both c and a are
     * replaced.
     */
    private LoginActivity open(int method, String phone) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SW_NVS_AccountActivity_Preferences", 0).edit()
                .putInt("SW_NVS_Account_Activity_MethodeChoose", method).putInt("SW_NVS_Account_Activity_Pointer", 1).commit();
        app.getSharedPreferences("SW_NVS_Device_Profile_1", 0).edit().putString("Device_PhoneNumber_1", phone).commit();
        app.getSharedPreferences("SW_NVS_APP", 0).edit().putString("SW_NVS_APP_ID_Number", "app-1").commit();
        c = Robolectric.buildActivity(LoginActivity.class).setup();
        return a = c.get();
    }

    /**
     * Re-reads the last SMS sent through the shadow SmsManager without consuming it; null if none
     * was sent.
     */
    private ShadowSmsManager.TextSmsParams sms() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    /**
     * Polls until the activity finishes, then requires the next started activity to be
     * HomeActivity.
     */
    private void wentHome() throws Exception {
        Server.await(a::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The main looper is idled after the click so that work posted by the button's handler runs
     * before the caller asserts.
     */
    private void clickOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsLogin() throws Exception {
        open(0, "09120000001");
        assertEquals("09120000001", sms().getDestinationAddress());
        assertTrue(sms().getText().startsWith(PhoneInfo.getImei(a) + ",RG"));
        // Fires the delivery PendingIntent with RESULT_OK, as the radio would on delivery;
        // smsNotDelivered sends RESULT_CANCELED on the same intent.
        sms().getDeliveryIntent().send(a, Activity.RESULT_OK, null);
        Server.await(() -> a.progressView.getVisibility() == View.VISIBLE);
        // A body in slot 0 plays the reply the activity waits for after delivery.
        SW_SMS_Broadcast_Receiver.messageBodies[0] = "OK";
        wentHome();
    }

    @Test
    @Config(qualifiers = "fa")
    public void smsCodeInAsciiDigits() {
        open(0, "09120000001");
        // Takes everything after ",RG": for the text "X,RGabc", indexOf gives 1, and 1 + 3 skips
        // the three characters, leaving "abc".
        String code = sms().getText().substring(sms().getText().indexOf(",RG") + 3);
        // Under the fa qualifier the decoded value must still use ASCII 0-9 in the two-digit
        // slash-and-colon layout, not locale digits.
        assertTrue(new String(Base64.decode(code, 0)).matches("[0-9]{2}/[0-9]{2}/[0-9]{2},[0-9]{2}:[0-9]{2}"));
    }

    @Test
    public void oldReplyTakesNoLogin() throws Exception {
        open(0, "09120000001");
        SW_SMS_Broadcast_Receiver.messageBodies[0] = "OK";
        wentHome();
        // Pausing the first activity before open replaces c and a; the "OK" in slot 0 is
        // deliberately left in place.
        c.pause();
        open(1, "0999");
        Server.await(() -> a.errorText.length() > 0);
        // Waits three wall-clock seconds past the error, giving the second activity time to act on
        // the stale "OK"; it must still not finish.
        long later = System.currentTimeMillis() + 3000;
        Server.await(() -> System.currentTimeMillis() > later);
        assertFalse(a.isFinishing());
    }

    @Test
    public void smsNotDelivered() throws Exception {
        open(0, "09120000001");
        sms().getDeliveryIntent().send(a, Activity.RESULT_CANCELED, null);
        Server.await(() -> a.errorText.getVisibility() == View.VISIBLE);
        assertEquals("The login SMS was not delivered.", a.errorText.getText().toString());
    }

    @Test
    public void serverLogin() throws Exception {
        open(1, "09120000002");
        // Captured right after creation, before the login completes, so that its dismissal can be
        // checked once home is reached.
        Dialog reach = AppState.currentDialog;
        assertEquals("Reaching RedGuard, please wait…", ((TextView) reach.findViewById(R.id.dialog_description)).getText().toString());
        wentHome();
        assertTrue(shadowOf(reach).hasBeenDismissed());
        assertEquals("user", a.getSharedPreferences("SW_NVS_UserNowProfile", 0).getString("SW_NVS_UserNowProfile_Access", ""));
        String pass = a.getSharedPreferences("SW_NVS_UserNowProfile", 0).getString("SW_NVS_UserNowProfile_Pass", "");
        assertFalse(pass.isEmpty() || pass.contains("5678"));
        assertEquals("RG-1002", a.serialNumber);
        assertEquals("7", a.deviceInfo.getModelId());
        assertTrue(a.lastValue.contains("/redguard/update/production/firmware?") && a.lastValue.contains("firmware_Version=1.4.0"));
    }

    @Test
    public void refusedLogin() throws Exception {
        open(1, "0999");
        Server.await(() -> a.errorText.length() > 0);
        assertEquals("unknown phone 0999", a.errorText.getText().toString());
        assertTrue(shadowOf(AppState.currentDialog).hasBeenDismissed());
    }

    @Test
    public void newerFirmware() throws Exception {
        open(1, "09120000001");
        // Waits for an AlertDialog other than the progress dialog; the activity must stay open
        // until that dialog's OK is clicked.
        Server.await(() -> ShadowDialog.getLatestDialog() != AppState.currentDialog && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(a.isFinishing());
        clickOk();
        assertTrue(a.isFinishing());
    }

    @Test
    public void firmwareFailedOrOffline() throws Exception {
        open(0, "09120000001");
        // Gives the activity a device model with id 7 directly, so the firmware check can run
        // without a server login.
        a.deviceInfo = new DeviceModel("7");
        // With the server stopped but the network still reported as connected, the callback still
        // runs, and it runs asynchronously, hence the wait.
        Server.stop();
        a.checkNetworkAndProceed(false, () -> went = true);
        Server.await(() -> went);
        went = false;
        // A null active network reads as offline: the callback is held back until the dialog's OK
        // is clicked.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.checkNetworkAndProceed(false, () -> went = true);
        assertFalse(went);
        clickOk();
        assertTrue(went);
    }

    @Test
    public void passwordField() {
        open(0, "09120000001");
        EditText p = a.passwordField;
        // Index 2 of getCompoundDrawables is the right-hand drawable; it is kept to check that the
        // toggle swaps it and a second toggle restores it.
        Object closed = p.getCompoundDrawables()[2];
        p.setText("secret");
        p.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, p.getWidth() - 2, 5, 0));
        assertFalse(p.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertNotSame(closed, p.getCompoundDrawables()[2]);
        p.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, p.getWidth() - 2, 5, 0));
        assertTrue(p.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertSame(closed, p.getCompoundDrawables()[2]);
        // Fifty characters in each field are cut to 20 for the password and 30 for the username,
        // showing each field's length limit.
        p.setText("x".repeat(50));
        a.usernameField.setText("x".repeat(50));
        assertEquals(20, p.length());
        assertEquals(30, a.usernameField.length());
    }
}
