/*
 * A click handler that starts the activity class it was given, using the clicked view's context.
 */
package home;

import android.content.Intent;
import android.view.View;

/** Opens one screen. */
public final class ScreenClickListener implements View.OnClickListener {
    public final Class<?> screen;

    public ScreenClickListener(Class<?> screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        // A new Intent is built on every click; no flags or extras are added.
        view.getContext().startActivity(new Intent(view.getContext(), screen));
    }
}
