/*
 * A dialog button handler for the login screen. Only when built with index 10 does it close the
 * dialog and then run the next step.
 */
package dialogs;

import android.content.DialogInterface;

import com.ixvotia.red_guard_app.login.ui.views.LoginActivity;

public final class ContinueClickListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;
    public final int index;
    public final Runnable next;

    public ContinueClickListener(LoginActivity activity, int index, Runnable next) {
        this.activity = activity;
        this.index = index;
        this.next = next;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any other index makes the click do nothing and leaves the dialog open.
        if (index == 10) {
            dialog.dismiss();
            next.run();
        }
    }
}
