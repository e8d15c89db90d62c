/*
 * Handles the general settings screen's buttons, chosen by index. Indexes 3 and 0 start or pause
 * sound previews, 1 uploads every spinner and checkbox value, and 2 closes the screen. It reads
 * and writes the activity's shared state: the selectedIndex fields set by SpinnerItemListener, the
 * soundPlaying flags, and the three media players.
 */
package settings;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.SW_ActivityPackage_Setting.SW_GeneralSetting_Activity;
import common.ResponseCallback;
import org.json.JSONException;
import org.json.JSONObject;
import remote.ApiClient;

public final class ActionClickListener implements View.OnClickListener {
    public final SW_GeneralSetting_Activity activity;
    public final int index;

    public ActionClickListener(SW_GeneralSetting_Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        SW_GeneralSetting_Activity a = activity;
        switch (index) {
            // The first sound icon previews the sound chosen in selectedIndex2, which
            // DataLoadListener pairs with soundSpinner1. The returned flag is stored back so the
            // next tap does the opposite.
            case 3: a.soundPlaying1 = toggle(a.soundIcon1, a.selectedIndex2, a.soundPlaying1); break;
            // The second sound icon works the same way, using selectedIndex4, which is paired with
            // soundSpinner2.
            case 0: a.soundPlaying2 = toggle(a.soundIcon2, a.selectedIndex4, a.soundPlaying2); break;
            case 1:
                // Array position i maps to key "spinner" + (i + 1), matching the order
                // DataLoadListener reads.
                int[] indexes = {a.selectedIndex1, a.selectedIndex2, a.selectedIndex3, a.selectedIndex4, a.selectedIndex5};
                CheckBox[] boxes = DataLoadListener.boxes(a);
                JSONObject body = new JSONObject();
                try {
                    // Example: at i = 0 the loop writes spinner1 and option1. From i = 5 on it
                    // writes only options, ending with option18 at i = 17.
                    for (int i = 0; i < 18; i++) {
                        if (i < 5) body.put("spinner" + (i + 1), indexes[i]);
                        body.put("option" + (i + 1), SW_GeneralSetting_Activity.checkBoxValue(a, boxes[i]));
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // No progress indicator is shown. Success goes to ResponseCallback, and the error
                // message goes to DataLoadListener index 1, which displays it.
                ApiClient.request(a, false, "generalcomponents?action=set", body,
                        new ResponseCallback(a, 1, null), new DataLoadListener(a, 1));
                break;
            case 2: a.finish(); break;
        }
    }

    // Plays or pauses the chosen sound (0..2); returns whether it now plays.
    private boolean toggle(ImageView icon, int sound, boolean playing) {
        // Sound 0 picks player 1 and sound 1 picks player 2. Any other value, including 2, picks
        // player 3.
        MediaPlayer player = sound == 0 ? activity.soundPlayer1 : sound == 1 ? activity.soundPlayer2 : activity.soundPlayer3;
        // A playing preview is paused. Otherwise the player is started only through
        // startPlayerIfIdle.
        if (playing) SW_GeneralSetting_Activity.pausePlayer(player);
        else SW_GeneralSetting_Activity.startPlayerIfIdle(activity, player);
        // The icon shows what the next tap will do: after pausing it shows play, and after
        // starting it shows pause.
        icon.setImageResource(playing ? R.drawable.sw_sound_icon_play : R.drawable.sw_sound_icon_pause);
        return !playing;
    }
}
