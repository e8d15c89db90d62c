/*
 * Prints, without asserting anything, what a user sees from the launcher screen to the screen
 * after it. start() starts the local server and binds a handler for the app store's update-check
 * intent. It then builds the splash activity and lets its delayed work run, and grants whichever
 * permissions it asked for last. Finally it builds the activity the splash started, using the same
 * intent, and prints the visible text of that screen and of any dialog still showing. print walks
 * each view tree depth first.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvotia.red_guard_app.SW_StartTime.SW_SplashScreen_Activity;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import storestub.StoreBinder;
import testing.Server;

/**
 * The start (not a test): the app from its launcher screen, with the stand-ins of the server (on
 * loopback) and of the app store.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Server.start();
        // The app store's stand-in answers the update check with an older version code
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.farsitel.bazaar.service.UpdateCheckService.BIND").setPackage("com.farsitel.bazaar"),
                new ComponentName("com.farsitel.bazaar", "UpdateCheckService"), new StoreBinder(1));
        // setup() takes the activity through create, start, resume and visible, so its first
        // posted tasks are already queued when the looper is idled.
        Activity splash = Robolectric.buildActivity(SW_SplashScreen_Activity.class).setup().get();
        System.out.println("Started " + splash.getClass().getSimpleName() + " against " + config.AppConfig.serverUrl);
        // Runs main-looper tasks due within the next four seconds of simulated time, such as a
        // splash delay; tasks scheduled later stay pending.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // getLastRequestedPermission is null if the splash asked for nothing, and the following
        // lines would then throw.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        System.out.println("It asks " + Arrays.toString(request.requestedPermissions) + " (code " + request.requestCode + "); granted");
        // One result per requested permission, all PERMISSION_GRANTED, so the array length matches
        // what onRequestPermissionsResult expects.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The grant is also recorded on the shadow application, so later permission checks agree
        // with the callback result.
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        // The callback is invoked directly because nothing in the test environment answers the
        // request by itself.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Pops the next intent from the shadow's started-activity queue; it is null if the splash
        // started nothing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The target class is loaded from the intent's component name, and the intent itself is
        // passed so its extras reach the new screen.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Reached " + screen.getClass().getSimpleName() + (splash.isFinishing() ? " (splash finished)" : ""));
        print(screen.getWindow().getDecorView());
        // getLatestDialog returns the last dialog created in the run, even a dismissed one, which
        // is why isShowing is checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Over it, a dialog:");
            print(dialog.getWindow().getDecorView());
        }
        Server.stop();
    }

    /**
     * Returning on any non-VISIBLE view skips its whole subtree, so text inside INVISIBLE or GONE
     * groups is never printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
