/*
 * Flips one entry of a boolean list and recolors its icon to match the new value.
 */
package listeners;

import android.view.View;
import android.widget.ImageView;
import com.ixvotia.red_guard_app.account_manager.ui.view.AccountManagerActivity;
import java.util.ArrayList;

public final class BitClickListener implements View.OnClickListener {

    public final AccountManagerActivity activity;
    public final ArrayList<Boolean> bits;
    public final ImageView icon;
    public final int bit;

    public BitClickListener(AccountManagerActivity activity, ArrayList<Boolean> bits, ImageView icon, int bit) {
        this.activity = activity;
        this.bits = bits;
        this.icon = icon;
        this.bit = bit;
    }

    @Override
    public final void onClick(View v) {
        // Toggles first and then reads back, so the tint always follows the stored value. bit must
        // be a valid index of bits, or set throws.
        bits.set(bit, !bits.get(bit));
        activity.setIconTint(bits.get(bit), icon);
    }
}
