/*
 * A submit handler for the guarantee screen. For index 0 it reads the phone, name and terms
 * checkbox at click time and passes them, with the root view, to submitGuarantee. Other indexes do
 * nothing.
 */
package listeners;

import android.view.View;
import com.ixvotia.red_guard_app.SW_StartTime.GuaranteeActivity;

public final class SubmitClickListener implements View.OnClickListener {
    public final GuaranteeActivity activity;
    public final View root;
    public final int index;

    public SubmitClickListener(GuaranteeActivity activity, View root, int index) {
        this.activity = activity;
        this.root = root;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        GuaranteeActivity a = activity;
        switch (index) {
            case 0:
                a.submitGuarantee(a.phoneInput.getText().toString(), a.nameInput.getText().toString(),
                        a.termsCheckBox.isChecked(), root);
                break;
        }
    }
}
