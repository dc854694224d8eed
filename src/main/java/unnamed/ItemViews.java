/*
 * Groups the icon image and the title and subtitle text views of one item layout.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViews {
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    public ItemViews(FrameLayout frameLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.icon = imageView;
        this.title = textView;
        this.subtitle = textView2;
    }
}
