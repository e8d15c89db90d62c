/*
 * Thin wrapper around a Material Snackbar. It exposes the Snackbar's view as a MessageBarLayout
 * and forwards action setup and showing to the same Snackbar instance.
 */
package messagebar;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class MessageBar {
    public final Snackbar snackbar;
    public final MessageBarLayout view;

    public MessageBar(Snackbar snackbar) {
        this.snackbar = snackbar;
        // Wrapped once at construction, so callers can reach the bar's children and layout
        // direction through view.
        view = new MessageBarLayout(snackbar.getView());
    }

    /** A null context takes the one of the view's parent. */
    public static MessageBar make(Context context, View view, String text, int duration) {
        // The context, text and duration are passed to Snackbar.make unchanged.
        return new MessageBar(Snackbar.make(context, view, text, duration));
    }

    public final void setAction(int resId, View.OnClickListener listener) {
        snackbar.setAction(resId, listener);
    }

    public final void show() {
        snackbar.show();
    }
}
