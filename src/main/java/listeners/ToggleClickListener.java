/*
 * Click listener that flips the visibility of one panel view, so each tap shows a hidden panel or
 * hides a shown one.
 */
package listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixvotia.red_guard_app.account_manager.ui.view.AccountManagerActivity;
import picker.ActionPicker;

// Shows or hides the panel of bit icons
public final class ToggleClickListener implements View.OnClickListener {

    /**
     * The only constructor argument kept; everything else passed to the constructor is not stored.
     */
    public final View panel;

    public ToggleClickListener(AccountManagerActivity activity, ImageView toggle, TextView title, View panel,
                               ImageView b4, ImageView b3, ImageView b1, ImageView b2,
                               ActionPicker picker, int position, Dialog dialog) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE. Hiding uses GONE, so
        // the panel also gives up its layout space.
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
