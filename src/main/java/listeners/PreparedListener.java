/*
 * Starts playback once the media player reports it is ready, so start is never called before the
 * video is prepared; the activity argument is ignored.
 */
package listeners;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.VideoView;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoView videoView;

    public PreparedListener(Activity activity, VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        videoView.start();
    }
}
