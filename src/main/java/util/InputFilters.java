package util;

import android.text.InputFilter;

public final class InputFilters {
    // The security password is at most 20 characters, as at login.
    public static InputFilter[] create() {
        return new InputFilter[]{new InputFilter.LengthFilter(20)};
    }
}
