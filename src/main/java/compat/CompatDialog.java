/*
 * AppCompatDialog subclass that only forwards the context to its parent.
 */
package compat;

import android.content.Context;
import androidx.appcompat.app.AppCompatDialog;

public class CompatDialog extends AppCompatDialog {
    public CompatDialog(Context context) {
        super(context);
    }
}
