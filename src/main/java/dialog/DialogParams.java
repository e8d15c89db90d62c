/*
 * A plain mutable holder whose values DialogBuilder.create copies into a new dialog.
 */
package dialog;

import android.content.DialogInterface;
import android.view.View;

public final class DialogParams {

    public View view;
    public boolean cancelable = false;
    public DialogInterface.OnDismissListener listener;
}
