/*
 * A dialog button handler that finishes the activity on any button. The index is ignored, and the
 * dialog itself is not dismissed here.
 */
package lambdas;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DialogButtonListener(Activity activity, int index) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
