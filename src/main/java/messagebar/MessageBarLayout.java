/*
 * Gives child access and layout direction control over a Snackbar's view.
 */
package messagebar;

import android.view.View;
import android.view.ViewGroup;

/** The Snackbar's own view. */
public final class MessageBarLayout {
    public final ViewGroup view;

    public MessageBarLayout(View view) {
        // The cast throws ClassCastException if the given view is not a ViewGroup.
        this.view = (ViewGroup) view;
    }

    public final View getChildAt(int index) {
        return view.getChildAt(index);
    }

    public final void setLayoutDirection(int direction) {
        view.setLayoutDirection(direction);
    }
}
