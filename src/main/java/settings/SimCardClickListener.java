/*
 * Button handler that opens the system wireless settings or closes the activity, chosen by index.
 */
package settings;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public final class SimCardClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int index;

    public SimCardClickListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            // Index 0 opens the system wireless settings, index 1 closes the activity, and any
            // other index does nothing.
            case 0: activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)); break;
            case 1: activity.finish(); break;
        }
    }
}
