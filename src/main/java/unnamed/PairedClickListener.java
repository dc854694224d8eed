package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

/**
 * kind 12: the image gallery's save button saves the shown image to the album (MediaSaver[0]).
 */
public final class PairedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairedClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        ImageGalleryHelper helper = (ImageGalleryHelper) this.first;
        int index = ((ViewPager2) this.second).getCurrentItem();
        if (index < 0 || index >= helper.images.size()) {
            return;
        }
        Toast.makeText(helper.activity, "保存中…", Toast.LENGTH_SHORT).show();
        RuntimeHelpers.launchTask(31, null, new MediaSaver(helper.activity, 0, (String) helper.images.get(index)));
    }
}
