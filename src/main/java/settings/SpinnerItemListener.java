/*
 * Records a spinner's chosen position into one of five activity fields, chosen by index.
 * ActionClickListener reads those fields to pick preview sounds and to build the settings upload.
 */
package settings;

import android.view.View;
import android.widget.AdapterView;
import com.ixvotia.red_guard_app.SW_ActivityPackage_Setting.SW_GeneralSetting_Activity;

public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final SW_GeneralSetting_Activity activity;
    public final int index;

    public SpinnerItemListener(SW_GeneralSetting_Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Indexes 0 to 4 store into selectedIndex1 to selectedIndex5. Any other index stores
        // nothing.
        switch (index) {
            case 0: activity.selectedIndex1 = position; break;
            case 1: activity.selectedIndex2 = position; break;
            case 2: activity.selectedIndex3 = position; break;
            case 3: activity.selectedIndex4 = position; break;
            case 4: activity.selectedIndex5 = position; break;
        }
    }

    /**
     * Leaves the last stored position unchanged when the selection is cleared.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
