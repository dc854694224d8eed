package unnamed;

import android.view.View;

/**
 * kind 3: a tap on the image gallery's background closes it.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public IndexedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ImageGalleryHelper helper = (ImageGalleryHelper) this.target;
        if (helper.dialog != null) {
            helper.dialog.dismiss();
        }
    }
}
