/*
 * Click listener that dismisses its stored dialog on every click; dismissing a dialog that is
 * already closed has no effect.
 */
package controls;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

// Index 1 (the only one): closes the dialog
public final class CloseClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public CloseClickListener(Activity activity, ImageView icon, Dialog dialog, int index) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
