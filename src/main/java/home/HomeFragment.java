/*
 * Builds the home screen by inflating a layout and wiring each child of its button group to open
 * one activity. SCREENS is indexed in step with the group's children, and ScreenClickListener
 * launches the class chosen for each button.
 */
package home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.SW_ActivityPackage_Setting.SW_GeneralSetting_Activity;
import com.ixvotia.red_guard_app.SW_ActivityPackage_Setting.SW_RecoveryManager_Activity;
import com.ixvotia.red_guard_app.SW_ActivityPackage_Setting.SW_SecurityManager_Activity;
import com.ixvotia.red_guard_app.SW_ActivityPackage_Setting.SW_SimCardSetting_Activity;
import com.ixvotia.red_guard_app.SW_ActivityPackage_Setting.SW_ZoneManager_Activity;
import com.ixvotia.red_guard_app.SW_StartTime.GuaranteeActivity;
import com.ixvotia.red_guard_app.account_manager.ui.view.AccountManagerActivity;
import com.ixvotia.red_guard_app.call.ui.view.CallRedGuardActivity;
import com.ixvotia.red_guard_app.update.ui.view.UpdateManagerActivity;
import com.ixvotia.red_guard_app.wireless_sensor.ui.view.WirelessSensorActivity;

import fragment.Fragment;

/** The home hub: one button per screen, in the order of the layout's buttons. */
public final class HomeFragment extends Fragment {
    /**
     * Order matters: entry i is bound to child i of home_buttons. Reordering either this array or
     * the layout changes which button opens which screen.
     */
    public static final Class<?>[] SCREENS = {AccountManagerActivity.class, CallRedGuardActivity.class,
            WirelessSensorActivity.class, SW_ZoneManager_Activity.class, SW_GeneralSetting_Activity.class,
            SW_SecurityManager_Activity.class, SW_SimCardSetting_Activity.class, SW_RecoveryManager_Activity.class,
            UpdateManagerActivity.class, GuaranteeActivity.class};

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because FragmentManager.show adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_home, container, false);
        final ViewGroup buttons = view.findViewById(R.id.home_buttons);

        // The loop runs over SCREENS, not over the children. The group needs at least ten
        // children: otherwise getChildAt returns null and setOnClickListener throws. Any extra
        // children stay unwired.
        for (int i = 0; i < SCREENS.length; i++) {
            buttons.getChildAt(i).setOnClickListener(new ScreenClickListener(SCREENS[i]));
        }
        return view;
    }
}
