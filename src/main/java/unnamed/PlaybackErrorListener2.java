/*
 * Handles MediaPlayer errors for three owners chosen by kind: a post detail screen, a reply bottom
 * sheet, or a plain context paired with a dialog. For the two voice-player owners it shows the
 * error code in a toast and releases the owner's player. For the last owner it shows a video
 * failure toast and dismisses the dialog. Every branch returns true, which tells MediaPlayer the
 * error was handled, so the completion listener is not called.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.example.veyra.PostDetailActivity;
import com.example.veyra.ReplyBottomSheet;

public final class PlaybackErrorListener2 implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final Object owner;
    public final Object player;

    public PlaybackErrorListener2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.player = obj2;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        switch (this.kind) {
            case 0:
                PostDetailActivity postDetailActivity = (PostDetailActivity) this.owner;
                MediaPlayer mediaPlayer2 = (MediaPlayer) this.player;
                // Only the player the owner still holds is acted on. An error from an older,
                // already replaced player is ignored, which leaves the current player alone.
                if (postDetailActivity.voicePlayer == mediaPlayer2) {
                    Toast.makeText(postDetailActivity, "播放失败(" + i + ")", Toast.LENGTH_SHORT).show();
                    postDetailActivity.releaseVoicePlayer();
                }
                return true;
            case 1:
                ReplyBottomSheet replyBottomSheet = (ReplyBottomSheet) this.owner;
                MediaPlayer mediaPlayer3 = (MediaPlayer) this.player;
                if (replyBottomSheet.mediaPlayer == mediaPlayer3) {
                    Toast.makeText(replyBottomSheet.getContext(), "播放失败(" + i + ")", Toast.LENGTH_SHORT).show();
                    replyBottomSheet.releaseVoicePlayer();
                }
                return true;
            default:
                Context context = (Context) this.owner;
                Dialog dialog = (Dialog) this.player;
                Toast.makeText(context, "视频播放失败", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                return true;
        }
    }
}
