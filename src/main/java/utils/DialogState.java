/*
 * Holds one dialog reference in a static field shared across the process.
 */
package utils;

import android.app.Dialog;

public final class DialogState {
    public static Dialog currentDialog;
}
