/*
 * Robolectric tests for the splash screen and the device manager: device slots kept in per-slot
 * preferences, the add, edit and delete dialog with QR scanning, picking a slot to log in, the
 * first-launch guide, permission and date-time snackbars, the generated app id, the store update
 * check, and SMS filtering by the selected device. setUp binds a stub store for the update-check
 * intent, marks the first launch as done so the guide stays hidden, and clears the shared SMS
 * buffer.
 */
package devicemanager;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.provider.Telephony;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.zxing.client.android.Intents;
import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.SW_Class.PortraitQrScannerActivity;
import com.ixvotia.red_guard_app.SW_Class.SW_SMS_Broadcast_Receiver;
import com.ixvotia.red_guard_app.SW_StartTime.SW_SplashScreen_Activity;
import com.ixvotia.red_guard_app.device_manager.ui.view.DeviceManagerActivity;
import com.ixvotia.red_guard_app.login.ui.views.LoginActivity;
import com.ixvotia.red_guard_app.update.ui.view.UpdateManagerActivity;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import storestub.StoreBinder;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {
    Application app;
    /**
     * Stub store binder; tests set the version it answers and read the package name it was asked
     * about.
     */
    StoreBinder store = new StoreBinder(1);
    DeviceManagerActivity a;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Any bind to the store's update-check intent now connects to the stub.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.farsitel.bazaar.service.UpdateCheckService.BIND").setPackage("com.farsitel.bazaar"),
                new ComponentName("com.farsitel.bazaar", "Store"), store);
        // commit writes synchronously, so the activity sees first_time_open_app as false and skips
        // the guide.
        prefs("app_settings").edit().putBoolean("first_time_open_app", false).commit();
        // messageBodies is static and outlives each test, so it is emptied here.
        Arrays.fill(SW_SMS_Broadcast_Receiver.messageBodies, null);
    }

    /**
     * Private preferences of the test application by name.
     */
    SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    /**
     * Preferences of device slot s, the same file NumberStore reads.
     */
    SharedPreferences slot(int s) {
        return prefs("SW_NVS_Device_Profile_" + s);
    }

    /**
     * Fills slot s with a name, a phone number ending in the slot digit and the QR code qr
     * followed by s, so slot 1 gets qr1.
     */
    void device(int s, String name) {
        slot(s).edit().putString("Device_Name_" + s, name).putString("Device_PhoneNumber_" + s, "0912000000" + s)
                .putString("QR_Code_" + s, "qr" + s).commit();
    }

    void open() {
        a = Robolectric.buildActivity(DeviceManagerActivity.class).setup().get();
    }

    /**
     * Clicks a view in the most recent dialog, which is the device dialog while one is open.
     */
    void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Types the name and phone into the open device dialog.
     */
    void fill(String name, String phone) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_device_name)).setText(name);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_device_phone)).setText(phone);
    }

    /**
     * Grants CAMERA so the QR button goes straight to the scanner, checks that the portrait
     * scanner started for a result, and returns code as the scan result.
     */
    void scan(String code) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(R.id.dialog_device_qr);
        Intent scanner = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PortraitQrScannerActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(a).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
    }

    /**
     * Answers the last permission request with a denial, as the system would.
     */
    void deny() {
        PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{PERMISSION_DENIED});
    }

    /**
     * Lets a second of main-looper time pass so the snackbar is on screen, then reads its text.
     */
    String bar() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return ((TextView) a.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /**
     * Next activity the device manager started, or null if none is pending.
     */
    Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void splashPlaysThenAsksAndOpensManager() {
        // The splash plays the raw video and asks for nothing until 4 seconds of main-looper time
        // pass; it then requests with code 3, and even a denial opens the device manager and
        // finishes the splash.
        SW_SplashScreen_Activity s = Robolectric.buildActivity(SW_SplashScreen_Activity.class).setup().get();
        ShadowVideoView video = shadowOf((VideoView) s.findViewById(R.id.videoView_splash));
        assertTrue(video.getVideoURIString().endsWith("/" + R.raw.redguard_icon));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertNull(shadowOf(s).getLastRequestedPermission());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        PermissionsRequest r = shadowOf(s).getLastRequestedPermission();
        assertEquals(3, r.requestCode);
        s.onRequestPermissionsResult(3, r.requestedPermissions, new int[]{PERMISSION_DENIED});
        assertEquals(DeviceManagerActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void addSavesInFirstEmptySlotAndHidesAdd() {
        // Slots 1, 2, 3 and 5 are taken, so the new device must land in slot 4, the first empty
        // one.
        for (int s : new int[]{1, 2, 3, 5}) device(s, "d" + s);
        open();
        a.addDeviceButton.performClick();
        fill("home", "09121111111");
        scan("qr-home");
        // Choosing SIM 2 must store SIMCard_Select_4 as 2.
        click(R.id.dialog_device_sim2);
        click(R.id.dialog_device_save);
        assertEquals(View.VISIBLE, a.profileLayout4.getVisibility());
        assertEquals("home", a.profileName4.getText().toString());
        assertEquals("qr-home", slot(4).getString("QR_Code_4", ""));
        assertEquals(2, slot(4).getInt("SIMCard_Select_4", 0));
        // Once slots 1 to 5 are all filled, the add button is hidden.
        assertEquals(View.GONE, a.addDeviceButton.getVisibility());
    }

    @Test
    public void duplicateNameAndEmptyQrAreRefused() {
        device(1, "home");
        open();
        a.addDeviceButton.performClick();
        fill("office", "09127777777");
        // A save with no scan is refused with the QR-used message; after a scan, the name already
        // in slot 1 is refused with the name-used message, and slot 2 stays empty.
        click(R.id.dialog_device_save);
        assertEquals(a.getString(R.string.device_qr_used), ShadowToast.getTextOfLatestToast());
        fill("home", "09127777777");
        scan("qr-x");
        click(R.id.dialog_device_save);
        assertEquals(a.getString(R.string.device_name_used), ShadowToast.getTextOfLatestToast());
        assertEquals("", slot(2).getString("Device_Name_2", ""));
    }

    @Test
    public void longPressEditsThenDeletes() {
        device(1, "old");
        open();
        // A long press opens the dialog filled from slot 1; saving a new name keeps the stored QR
        // code, and delete hides the row and clears the name to an empty string.
        a.profileLayout1.performLongClick();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_device_name);
        assertEquals("old", name.getText().toString());
        name.setText("new");
        click(R.id.dialog_device_save);
        assertEquals("new", a.profileName1.getText().toString());
        assertEquals("qr1", slot(1).getString("QR_Code_1", ""));
        a.profileLayout1.performLongClick();
        click(R.id.dialog_device_delete);
        assertEquals(View.GONE, a.profileLayout1.getVisibility());
        assertEquals("", slot(1).getString("Device_Name_1", "x"));
    }

    @Test
    public void slotClickChoosesMethodAndOpensLogin() {
        device(4, "shop");
        open();
        // Tapping slot 4 and picking item 1 stores method choice 1 and pointer 4, the pointer
        // NumberStore reads, then starts LoginActivity.
        a.profileLayout4.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        SharedPreferences p = prefs("SW_NVS_AccountActivity_Preferences");
        assertEquals(1, p.getInt("SW_NVS_Account_Activity_MethodeChoose", 0));
        assertEquals(4, p.getInt("SW_NVS_Account_Activity_Pointer", 0));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void guideShowsOnFirstLaunchAndOnHelp() {
        // With app_settings cleared, the guide shows on open and first_time_open_app is written
        // false; a second open shows no new dialog, while the help button shows a fresh guide with
        // step 5.
        prefs("app_settings").edit().clear().commit();
        open();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertNotNull(guide.findViewById(R.id.title_guide));
        assertFalse(prefs("app_settings").getBoolean("first_time_open_app", true));
        open();
        assertSame(guide, ShadowDialog.getLatestDialog());
        a.helpButton.performClick();
        assertNotSame(guide, ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.step_5));
    }

    @Test
    public void barsLeadToSettings() throws Exception {
        // A bar queued behind one left by an earlier test is only weakly held: start with no bar.
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        open();
        // The first bar asks for date-time setup, and its action opens the date settings.
        assertEquals(a.getString(R.string.sw_date_time_set), bar());
        a.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(Settings.ACTION_DATE_SETTINGS, next().getAction());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        a.addDeviceButton.performClick();
        click(R.id.dialog_device_qr);
        // The first denial follows a request with code 7 and stores camera_permission as false,
        // the key CameraPermissionTask writes.
        deny();
        assertEquals(7, shadowOf(a).getLastRequestedPermission().requestCode);
        assertFalse(prefs("app_settings").getBoolean("camera_permission", true));
        click(R.id.dialog_device_qr);
        // The second denial shows a bar whose action opens the application details settings.
        deny();
        // The bar text is checked only by its leading characters.
        assertTrue(bar().startsWith("\u062f\u0633\u062a\u0631\u0633\u06cc"));
        a.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().getAction());
    }

    @Test
    public void appIdIsGeneratedOnce() {
        // The app id is created on the first open and kept unchanged on the next.
        open();
        String id = prefs("SW_NVS_APP").getString("SW_NVS_APP_ID_Number", "");
        assertFalse(id.isEmpty());
        open();
        assertEquals(id, prefs("SW_NVS_APP").getString("SW_NVS_APP_ID_Number", ""));
    }

    @Test
    public void newerStoreVersionOpensUpdate() {
        // The stub answers this version code; the update check must send the app's package name
        // and then start UpdateManagerActivity.
        store.latestVersion = 22749;
        open();
        assertEquals(a.getPackageName(), store.askedPackage);
        assertEquals(UpdateManagerActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void smsFromSelectedDeviceIsKept() {
        // Slot 2 is selected; of the two messages, only the one from the international form of
        // slot 2's number is kept at index 0, and index 1 stays null.
        device(2, "d2");
        prefs("SW_NVS_AccountActivity_Preferences").edit().putInt("SW_NVS_Account_Activity_Pointer", 2).commit();
        open();
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu("989120000002", "armed"), pdu("989129999999", "spam")}));
        // Runs the broadcast delivery queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("armed", SW_SMS_Broadcast_Receiver.messageBodies[0]);
        assertNull(SW_SMS_Broadcast_Receiver.messageBodies[1]);
    }

    // A GSM SMS-DELIVER from an international number, text in UCS-2.
    static byte[] pdu(String number, String text) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.writeBytes(new byte[]{0, 4, (byte) number.length(), (byte) 0x91});
        // Digits are packed two per byte with each pair swapped, so "98" becomes 0x89; the number
        // needs an even digit count, since charAt(i + 1) is read for every i.
        for (int i = 0; i < number.length(); i += 2) o.write(Integer.parseInt("" + number.charAt(i + 1) + number.charAt(i), 16));
        o.writeBytes(new byte[]{0, 8, 0x42, 0x10, 0x10, 0, 0, 0, 0});
        // The body is UTF-16 big-endian, so "armed" takes 10 bytes and the length byte written
        // next is 10.
        byte[] t = text.getBytes(StandardCharsets.UTF_16BE);
        // write(int) keeps only the low eight bits of the length.
        o.write(t.length);
        o.writeBytes(t);
        return o.toByteArray();
    }
}
