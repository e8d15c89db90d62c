/*
 * One click handler shared by several screens, with target cast to whichever class the index
 * expects; a mismatched pair throws ClassCastException. Case 8 opens a dialog with a text field,
 * posts an add request for the typed email, and adds it to the list only on success. Any other
 * index does nothing.
 */
package listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.SW_StartTime.GuaranteeActivity;
import com.ixvotia.red_guard_app.account_manager.ui.view.AccountManagerActivity;
import helper.ApiClient;
import java.util.Collections;
import kotlin.Unit;
import org.json.JSONObject;

// 4 security close, 7 guarantee terms text, 8 account add, 9 wireless sensor back
public final class ScreenButtonClickListener implements View.OnClickListener {

    public final int index;
    public final Object target;

    public ScreenButtonClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 4:
            case 9:
                ((Activity) target).finish();
                break;
            case 7:
                ((GuaranteeActivity) target).termsCheckBox.toggle();
                break;
            case 8:
                AccountManagerActivity a = (AccountManagerActivity) target;
                EditText edit = new EditText(a);
                // The dialog is built fresh on each click; the negative button has a null
                // listener, so it only closes the dialog.
                new AlertDialog.Builder(a).setTitle(R.string.acc_add_title).setView(edit)
                        .setPositiveButton(R.string.acc_add, (d, w) -> {
                            // The text is read inside the positive handler, so it is whatever was
                            // typed when the button was pressed.
                            String email = edit.getText().toString();
                            ApiClient.request(a, false, "userlist?action=add",
                                    new JSONObject(Collections.singletonMap("email", email)), r -> {
                                        // addAccount runs only on success; errors go to a new
                                        // UserListErrorListener.
                                        a.addAccount(email);
                                        return Unit.INSTANCE;
                                    }, new UserListErrorListener());
                        })
                        .setNegativeButton(R.string.acc_cancel, null).show();
                break;
        }
    }
}
