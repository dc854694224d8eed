/*
 * MediaPlayer error listener for two screens, chosen by constructor. For post creation it shows a
 * short failure toast and stops the voice preview; for the video player it shows a toast
 * containing the error's what code.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.veyra.CreatePostActivity;
import com.example.veyra.VideoPlayerActivity;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final AppCompatActivity activity;

    public PlaybackErrorListener(CreatePostActivity createPostActivity) {
        this.kind = 0;
        this.activity = createPostActivity;
    }

    public PlaybackErrorListener(String str, VideoPlayerActivity videoPlayerActivity) {
        this.kind = 1;
        this.activity = videoPlayerActivity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        int i3 = this.kind;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i3) {
            case 0:
                Toast.makeText((CreatePostActivity) appCompatActivity, "试听失败", Toast.LENGTH_SHORT).show();
                ((CreatePostActivity) appCompatActivity).stopVoicePlayback();
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // its completion listener.
                return true;
            default:
                // Only the what code i appears in the message; the extra code i2 is not used.
                Toast.makeText((VideoPlayerActivity) appCompatActivity, "视频加载失败(" + i + ")", Toast.LENGTH_SHORT).show();
                return true;
        }
    }
}
