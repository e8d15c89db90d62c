/*
 * Static helpers shared across screens: a pass-through to ApiClient for requests, one app-wide
 * progress dialog, and an OK alert. The progress dialog lives in a static field, so showing a new
 * one first dismisses the old one. Each timed close checks that its dialog is still the current
 * one. The call-phone permission list and the alertShown flag are static state that callers share.
 */
package common;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import remote.ApiClient;

public final class AppUtils {

    public static final String[] callPermissions = {Manifest.permission.CALL_PHONE};
    public static boolean alertShown = false;
    public static ProgressDialog progressDialog;

    public static void sendRequest(Context context, boolean showProgress, String path, JSONObject body,
                                   Function1<? super JSONObject, ?> onSuccess, Function1<? super String, ?> onError) {
        ApiClient.request(context, showProgress, path, body, onSuccess, onError);
    }

    /** Shows the one progress dialog, closed by dismissProgress or after the given seconds. */
    public static void showProgress(Context context, String title, String text, int seconds, int unused) {
        dismissProgress();
        // With indeterminate set to true and cancelable set to false, back cannot close the
        // dialog, so it ends through dismissProgress.
        ProgressDialog dialog = ProgressDialog.show(context, title, text, true, false);
        progressDialog = dialog;
        // seconds * 1000L is computed as a long, so a large seconds value does not overflow int;
        // e.g. 3 gives 3000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The identity check keeps a stale timer from closing a newer dialog; e.g. A is shown
            // for 10 s and B replaces it at 4 s, so A's timer at 10 s finds B current and leaves
            // it open.
            if (progressDialog == dialog) dismissProgress();
        }, seconds * 1000L);
    }

    public static void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes a second call do nothing.
            progressDialog = null;
        }
    }

    public static void showAlertDialog(Activity activity, String title, String message,
                                       DialogInterface.OnClickListener ok, Runnable onCancel) {
        // alertShown is set before the dialog is built and is not cleared here.
        alertShown = true;
        // Canceling the dialog runs onCancel, which must be non-null; pressing OK runs ok and
        // dismisses the dialog without triggering the cancel listener.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, ok)
                .setOnCancelListener(dialog -> onCancel.run())
                .show();
    }
}
