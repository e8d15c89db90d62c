/*
 * Toggles the login password between hidden and shown from a touch on the field's right-hand icon
 * strip, for index 2 only.
 */
package widgets;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixvotia.red_guard_app.login.ui.views.LoginActivity;

public final class PasswordTouchListener implements View.OnTouchListener {
    public final int index;
    public final LoginActivity activity;

    public PasswordTouchListener(int index, LoginActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    /** 2: a tap on the end icon shows/hides the password; the text watcher then swaps the icon. */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        EditText field = activity.passwordField;
        // The icon strip is the last getTotalPaddingRight pixels: on a 300 px field with 60 px
        // total right padding, only ACTION_UP at x of 240 or more toggles. Anything else returns
        // false so the field handles the touch as usual.
        if (index != 2 || event.getAction() != MotionEvent.ACTION_UP
                || event.getX() < field.getWidth() - field.getTotalPaddingRight()) {
            return false;
        }
        boolean hidden = field.getTransformationMethod() instanceof PasswordTransformationMethod;
        field.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Switching the transformation method re-sets the text, so the cursor is put back at the
        // end.
        field.setSelection(field.length());
        // Returning true consumes the lift so the tap is not also handled as a normal touch.
        return true;
    }
}
