/*
 * Marks one of three activity media players as prepared by setting the matching flag.
 */
package settings;

import android.media.MediaPlayer;
import com.ixvotia.red_guard_app.SW_ActivityPackage_Setting.SW_GeneralSetting_Activity;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SW_GeneralSetting_Activity activity;
    public final int index;

    public MediaPreparedListener(SW_GeneralSetting_Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        // Indexes 0 to 2 set flag1 to flag3. Any other index is ignored.
        switch (index) {
            case 0: activity.flag1 = true; break;
            case 1: activity.flag2 = true; break;
            case 2: activity.flag3 = true; break;
        }
    }
}
