package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.veyra.PostDetailActivity;
import com.example.veyra.ReplyBottomSheet;
import com.example.veyra.VideoPlayerActivity;

import java.util.Collections;

/**
 * Opens the media of a post, floor or reply. On the post screen kind 0 plays the post's voice clip
 * (the bar's first child is its icon), 1 and 3 play a video, 2 and 4 show a sticker; in the reply
 * sheet 0 plays a video and 1 shows a sticker; in a group chat (no host) 1 plays a video and 0 shows
 * an image. Videos open VideoPlayerActivity, stickers the image gallery.
 */
public final class MediaClickListener implements View.OnClickListener {
    public final Object host;
    public final String url;
    public final int kind;

    public MediaClickListener(Object host, String url, int kind) {
        this.host = host;
        this.url = url;
        this.kind = kind;
    }

    public MediaClickListener(String url, int kind) {
        this(null, url, kind);
    }

    @Override
    public final void onClick(View view) {
        boolean video;
        Context context;
        if (this.host == null) {
            context = view.getContext();
            video = this.kind == 1;
        } else if (this.host instanceof ReplyBottomSheet) {
            context = ((ReplyBottomSheet) this.host).getContext();
            video = this.kind == 0;
        } else {
            PostDetailActivity activity = (PostDetailActivity) this.host;
            if (this.kind == 0) {
                activity.playVoice(this.url, (ImageView) ((ViewGroup) view).getChildAt(0));
                return;
            }
            context = activity;
            video = this.kind == 1 || this.kind == 3;
        }
        if (video) {
            context.startActivity(new Intent(context, VideoPlayerActivity.class).putExtra("url", AvatarUrls.resolve(this.url)));
            return;
        }
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        new ImageGalleryHelper((Activity) context, Collections.singletonList(AvatarUrls.resolve(this.url)), 0).show();
    }
}
