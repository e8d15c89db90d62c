/*
 * An androidx AlertDialog subclass that only forwards its context to the parent constructor.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class AppDialog extends AlertDialog {

    public AppDialog(Context context) {
        super(context);
    }
}
