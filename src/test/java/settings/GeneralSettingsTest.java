/*
 * Tests the general-settings screen. open builds it and waits until checkbox 1 is checked, which
 * happens once the values from the local server are applied. Tests check loaded spinner positions
 * and checkbox visibility, the options hidden for a "user" profile, sound preview play and pause
 * with its icon, saving changed values back to the server, and that leaving stops previews and
 * destroying releases all three players.
 */
package settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;

import com.ixvotia.red_guard_app.R;
import com.ixvotia.red_guard_app.SW_ActivityPackage_Setting.SW_GeneralSetting_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import testing.Server;

@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsTest {
    ActivityController<SW_GeneralSetting_Activity> c;
    SW_GeneralSetting_Activity a;

    @Before
    public void setUp() throws Exception {
        Server.start();
        // Returns default media info for any data source, so the shadow player accepts whatever
        // sound the activity sets instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    private void open() throws Exception {
        c = Robolectric.buildActivity(SW_GeneralSetting_Activity.class).setup();
        a = c.get();
        // Depends on the server holding option1 as true; saves flips it to false and then reads
        // the server's copy.
        Server.await(() -> a.optionCheckBox1.isChecked());
    }

    private int icon() {
        // The resource id the current drawable was created from, so play and pause icons compare
        // as R.drawable ids.
        return shadowOf(a.soundIcon1.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loads() throws Exception {
        open();
        assertEquals(1, a.delaySpinner1.getSelectedItemPosition());
        assertEquals(2, a.soundSpinner1.getSelectedItemPosition());
        assertEquals(2, a.delaySpinner3.getSelectedItemPosition());
        assertFalse(a.optionCheckBox2.isChecked());
        assertTrue(a.optionCheckBox17.isChecked());
        assertEquals(View.GONE, a.optionCheckBox5.getVisibility());
        assertEquals(View.VISIBLE, a.optionCheckBox9.getVisibility());
    }

    @Test
    public void restricted() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("SW_NVS_UserNowProfile", 0).edit()
                .putString("SW_NVS_UserNowProfile_Access", "user").commit();
        open();
        for (View v : new View[]{a.optionCheckBox5, a.optionCheckBox9, a.optionCheckBox10, a.optionCheckBox11,
                a.optionCheckBox17, a.optionPanel1, a.optionPanel2}) {
            assertEquals(View.GONE, v.getVisibility());
        }
        assertEquals(View.VISIBLE, a.optionCheckBox12.getVisibility());
    }

    @Test
    public void playsAndPauses() throws Exception {
        open();
        // Clicking soundIcon1 toggles soundPlayer3, not soundPlayer1; the icon changes to pause
        // and back to play with it.
        a.soundIcon1.performClick();
        assertTrue(a.soundPlayer3.isPlaying());
        assertEquals(R.drawable.sw_sound_icon_pause, icon());
        a.soundIcon1.performClick();
        assertFalse(a.soundPlayer3.isPlaying());
        assertEquals(R.drawable.sw_sound_icon_play, icon());
    }

    @Test
    public void saves() throws Exception {
        open();
        a.optionCheckBox1.setChecked(false);
        a.delaySpinner1.setSelection(2);
        // The spinner's selection callback is delivered through the looper, so saving waits until
        // selectedIndex1 reflects position 2.
        Server.await(() -> a.selectedIndex1 == 2);
        a.actionButton.performClick();
        // equals against Boolean.FALSE stays false while option1 is absent or still true, so this
        // waits for the saved value itself.
        Server.await(() -> Boolean.FALSE.equals(Server.server.general.get("option1")));
        assertEquals(2, Server.server.general.get("spinner1"));
    }

    @Test
    public void leavingPauses() throws Exception {
        open();
        a.soundIcon2.performClick();
        assertTrue(a.soundPlayer2.isPlaying());
        // Pause then stop must stop playback and clear soundPlaying2; destroy must then leave
        // every player in END, the state after release().
        c.pause().stop();
        assertFalse(a.soundPlayer2.isPlaying());
        assertFalse(a.soundPlaying2);
        c.destroy();
        for (MediaPlayer p : new MediaPlayer[]{a.soundPlayer1, a.soundPlayer2, a.soundPlayer3}) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
        }
    }
}
