package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.veyra.GroupMsgAdapter;

/**
 * Voice bar of a group message: plays the clip, or stops it when it is the one playing. One player
 * is shared by all rows (GroupMsgAdapter.mediaPlayer / playingUrl).
 */
public final class VoiceClickListener implements View.OnClickListener {
    public final String url;
    public final VoiceViewHolder holder;
    public final int seconds;
    public final int kind;

    public VoiceClickListener(String url, VoiceViewHolder holder, int seconds, int kind) {
        this.url = url;
        this.holder = holder;
        this.seconds = seconds;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TextView bar = this.holder.getVoiceBar();
        boolean playing = GroupMsgAdapter.playingUrl.equals(this.url);
        MediaPlayer previous = GroupMsgAdapter.mediaPlayer;
        if (previous != null) {
            try {
                previous.release();
            } catch (Exception ignored) {
            }
        }
        GroupMsgAdapter.mediaPlayer = null;
        GroupMsgAdapter.playingUrl = "";
        if (playing) {
            bar.setText("▶ 语音 " + this.seconds + "″");
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(this.url);
            player.setOnPreparedListener(new MediaPreparedListener(1));
            player.setOnCompletionListener(new PlayerReleaseOnCompletion());
            GroupMsgAdapter.mediaPlayer = player;
            GroupMsgAdapter.playingUrl = this.url;
            player.prepareAsync();
            bar.setText("■ 停止");
        } catch (Exception e) {
            player.release();
            GroupMsgAdapter.mediaPlayer = null;
            GroupMsgAdapter.playingUrl = "";
            Toast.makeText(view.getContext(), "播放失败", Toast.LENGTH_SHORT).show();
        }
    }
}
