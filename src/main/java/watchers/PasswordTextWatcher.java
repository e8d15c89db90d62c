/*
 * Text watcher for the login password field that, for index 1, picks the end icon after each edit.
 * PasswordTouchListener swaps the field's transformation method, the resulting text change reaches
 * afterTextChanged, and the new method decides between the closed and the open eye.
 */
package watchers;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;

import com.ixvotia.red_guard_app.login.ui.views.LoginActivity;

/** Keeps the end icon matching the password's visibility (setTransformationMethod re-sets the text too). */
public final class PasswordTextWatcher implements TextWatcher {
    public final LoginActivity activity;
    public final Drawable eyeOpen, eyeClosed;
    /**
     * Only index 1 does anything; any other value leaves the watcher inert.
     */
    public final int index;

    public PasswordTextWatcher(LoginActivity activity, Drawable eyeOpen, Drawable eyeClosed, int index) {
        this.activity = activity;
        this.eyeOpen = eyeOpen;
        this.eyeClosed = eyeClosed;
        this.index = index;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (index == 1) {
            boolean hidden = activity.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod;
            // setCompoundDrawables draws each drawable with the bounds already set on it, so both
            // icons need bounds before they are passed in.
            activity.passwordField.setCompoundDrawables(null, null, hidden ? eyeClosed : eyeOpen, null);
        }
    }
}
