/*
 * Caches the four child views of one media list item (thumbnail, mask, check mark and video tag),
 * each looked up by id once when the holder is created.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public final ImageView check;
    public final ImageView thumb;
    public final TextView videoTag;
    public final View mask;

    public MediaViewHolder(View itemView) {
        super(itemView);
        View thumbView = itemView.findViewById(R.id.mediaThumb);
        // Each lookup result passes through checkNotNullExpressionValue before its cast, and the
        // ImageView and TextView casts throw ClassCastException if the layout uses another view
        // type for that id.
        SharedUtils.checkNotNullExpressionValue(thumbView, "findViewById(...)");
        this.thumb = (ImageView) thumbView;
        View maskView = itemView.findViewById(R.id.mediaMask);
        SharedUtils.checkNotNullExpressionValue(maskView, "findViewById(...)");
        this.mask = maskView;
        View checkView = itemView.findViewById(R.id.mediaCheck);
        SharedUtils.checkNotNullExpressionValue(checkView, "findViewById(...)");
        this.check = (ImageView) checkView;
        View videoTagView = itemView.findViewById(R.id.mediaVideoTag);
        SharedUtils.checkNotNullExpressionValue(videoTagView, "findViewById(...)");
        this.videoTag = (TextView) videoTagView;
    }
}
