/*
 * Re-exports dialog.DialogBuilder in this package, passing the context straight to its
 * constructor.
 */
package support;

import android.content.Context;

public class DialogBuilder extends dialog.DialogBuilder {

    public DialogBuilder(Context context) {
        super(context);
    }
}
