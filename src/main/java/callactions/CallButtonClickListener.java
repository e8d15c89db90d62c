/*
 * One class serves as both the click handler for the call screen's buttons and the item handler of
 * the user chooser it opens, so a single type drives the whole call flow. Action 0 lists the
 * activity's userNames in a dialog whose item listener is a new instance with action 2. Any other
 * action requests the user list and hands the answer or the error to UserListListener. The chosen
 * index is stored on the activity before the permission check, so it is kept even when the method
 * returns to ask for CALL_PHONE.
 */
package callactions;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import android.app.AlertDialog;

import com.ixvotia.red_guard_app.call.ui.view.CallRedGuardActivity;

import common.AppUtils;

/** 0: missed call button, offers the users; 1: refresh; 2: a user chosen, called when allowed. */
public final class CallButtonClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final CallRedGuardActivity activity;
    public final int action;

    public CallButtonClickListener(CallRedGuardActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                new AlertDialog.Builder(activity)
                        .setItems(activity.userNames, new CallButtonClickListener(activity, 2))
                        .show();
                break;
            // Any action other than 0 sends the list request, including 2 if it reaches the View
            // path; false is passed as showProgress.
            default:
                AppUtils.sendRequest(activity, false, "userlist?action=list", null,
                        new UserListListener(activity, 0), new UserListListener(activity, 1));
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.selectedIndex = which;

        if (activity.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestCallPermission();
            return;
        }
        // The dialog's index is used directly in userPhones, so userNames and userPhones must
        // share length and order, as UserListListener builds them.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.userPhones[which])));
    }
}
