/*
 * Shows a long toast with a message, and holds one shared Logger created when the class loads.
 */
package utils;

import android.content.Context;
import android.widget.Toast;

import common.Logger;

public final class Utils {

    public static final Logger logger = new Logger();

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
