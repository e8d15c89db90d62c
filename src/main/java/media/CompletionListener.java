/*
 * MediaPlayer completion callback that stores an index and does nothing when playback ends.
 */
package media;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int index;

    public CompletionListener(int index) {
        this.index = index;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
    }
}
