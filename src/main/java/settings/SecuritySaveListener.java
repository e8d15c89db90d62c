/*
 * Saves a new local security password and the fingerprint choice after checking the two password
 * fields, then closes the screen.
 */
package settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import com.ixvotia.red_guard_app.R;
import utils.Utils;

public final class SecuritySaveListener implements View.OnClickListener {
    public final Activity activity;
    public final EditText password;
    public final EditText confirm;
    public final CheckBox fingerprint;
    /**
     * Written by onClick; only a valid save commits changes through it.
     */
    public final SharedPreferences.Editor editor;

    public SecuritySaveListener(Activity activity, EditText password, EditText confirm, CheckBox fingerprint,
                                SharedPreferences.Editor editor) {
        this.activity = activity;
        this.password = password;
        this.confirm = confirm;
        this.fingerprint = fingerprint;
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        String text = password.getText().toString();
        // Only the first field is checked for emptiness; an empty confirm field is caught by the
        // mismatch check.
        if (text.isEmpty()) {
            Utils.showMessage(activity, activity.getString(R.string.sw_password_empty));
        } else if (!text.equals(confirm.getText().toString())) {
            Utils.showMessage(activity, activity.getString(R.string.sw_password_mismatch));
        } else {
            // The fingerprint choice is stored as 1 or 0. apply writes in the background, so
            // finishing right after it does not wait for the disk.
            editor.putString("Security_Password", text).putInt("Use_FingerPrint", fingerprint.isChecked() ? 1 : 0).apply();
            activity.finish();
        }
    }
}
