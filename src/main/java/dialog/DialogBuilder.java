/*
 * Collects a view and a cancel flag in a DialogParams, then create builds an AppDialog from them.
 * Setters only write fields, so they may run in any order before create.
 */
package dialog;

import android.content.Context;
import android.view.View;

public class DialogBuilder {

    public final Context context;
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public final DialogBuilder setView(View view) {
        params.view = view;
        return this;
    }

    /** The default dialog closes on back and outside touches. */
    public final DialogBuilder applyDefaults() {
        params.cancelable = true;
        return this;
    }

    public final AppDialog create() {
        AppDialog dialog = new AppDialog(context);
        dialog.setView(params.view);
        // Cancelable stays false unless applyDefaults ran first. The listener stays null unless a
        // caller writes params.listener directly.
        dialog.setCancelable(params.cancelable);
        dialog.setOnDismissListener(params.listener);
        return dialog;
    }
}
