/*
 * A click listener that plays a voice clip in PostDetailActivity, passing the stored URL and view
 * to playVoice. Both tag values run the same code.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.example.veyra.PostDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ImageClickListener implements View.OnClickListener {
    public final int tag;
    public final PostDetailActivity activity;
    public final String imageUrl;
    public final ImageView imageView;

    public ImageClickListener(PostDetailActivity postDetailActivity, String str, ImageView imageView, int i) {
        this.tag = i;
        this.activity = postDetailActivity;
        this.imageUrl = str;
        this.imageView = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.tag;
        ImageView imageView = this.imageView;
        String str = this.imageUrl;
        PostDetailActivity postDetailActivity = this.activity;
        switch (i) {
            case 0:
                // Kotlin's checkNotNull throws NullPointerException here, so playVoice is never
                // reached with a null URL or view.
                Intrinsics.checkNotNull(str);
                Intrinsics.checkNotNull(imageView);
                postDetailActivity.playVoice(str, imageView);
                return;
            default:
                Intrinsics.checkNotNull(str);
                Intrinsics.checkNotNull(imageView);
                postDetailActivity.playVoice(str, imageView);
                return;
        }
    }
}
