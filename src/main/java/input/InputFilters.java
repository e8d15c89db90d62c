/*
 * Supplies fresh length-limit filter arrays on each call: usernames cap at 30 characters,
 * passwords at 20.
 */
package input;

import android.text.InputFilter;

public final class InputFilters {

    public static InputFilter[] usernameFilters() {
        return new InputFilter[]{new InputFilter.LengthFilter(30)};
    }

    public static InputFilter[] passwordFilters() {
        return new InputFilter[]{new InputFilter.LengthFilter(20)};
    }
}
