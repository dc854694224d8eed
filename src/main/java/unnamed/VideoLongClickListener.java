package unnamed;

import android.view.View;

import com.example.veyra.PostDetailActivity;

/**
 * Long press on the post's main video (kind 0): the save-video sheet for its address.
 */
public final class VideoLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final PostDetailActivity activity;

    public VideoLongClickListener(int kind, PostDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        String url = this.activity.videoUrl;
        if (url == null) {
            return false;
        }
        this.activity.showVideoActionsSheet(AvatarUrls.resolve(url));
        return true;
    }
}
