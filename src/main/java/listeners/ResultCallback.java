/*
 * One result callback class serves the device screen's launchers, and index chooses how the result
 * is read: a scan activity result, a permission grant Boolean, or a version code Long. Each branch
 * casts result to the type its launcher yields, so the index must match the launcher the callback
 * is registered with.
 */
package listeners;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.pm.PackageInfoCompat;

import com.ixvotia.red_guard_app.device_manager.ui.view.DeviceManagerActivity;
import com.ixvotia.red_guard_app.update.ui.view.UpdateManagerActivity;
import com.journeyapps.barcodescanner.ScanIntentResult;

public final class ResultCallback implements ActivityResultCallback<Object> {
    public final DeviceManagerActivity activity;
    public final int index;

    public ResultCallback(DeviceManagerActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (index) {
            case 0: // scanner; a cancelled scan keeps the code
                ActivityResult r = (ActivityResult) result;
                // The barcode library parses the raw result code and intent; getContents is null
                // when nothing was scanned.
                String text = ScanIntentResult.parseActivityResult(r.getResultCode(), r.getData()).getContents();
                if (text != null) {
                    activity.simcardSelectHelper.qrCode = text;
                }
                break;
            case 1: // camera permission
                // Unboxing assumes a non-null Boolean; a denial calls requestCameraPermission with
                // the root view.
                if (!(Boolean) result) {
                    DeviceManagerActivity.requestCameraPermission(activity, activity.rootView);
                }
                break;
            case 2: // the store's version code
                try {
                    // PackageInfoCompat reads the installed version code as a long on every API
                    // level.
                    long own = PackageInfoCompat.getLongVersionCode(
                            activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
                    // Example: a store code of 42 against an installed 41 opens the update screen;
                    // an equal or lower code does nothing.
                    if ((Long) result > own) {
                        activity.startActivity(new Intent(activity, UpdateManagerActivity.class));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // If the app's own package is not found, only the stack trace is printed and
                    // no update screen opens.
                    e.printStackTrace();
                }
                break;
        }
    }
}
