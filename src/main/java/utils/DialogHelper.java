/*
 * Shows an alert with a title, a message and a single OK button whose click goes to the given
 * listener.
 */
package utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogHelper {
    public static void showMessageDialog(Context context, String title, String message, DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, ok).show();
    }
}
