/*
 * Adapts one Consumer to one of four static FragmentManager callbacks. An integer tag fixed at
 * construction picks the callback, so the same class can be registered for configuration, integer,
 * multi-window and picture-in-picture change events.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentManagerConsumer implements Consumer {
    public final int type;
    public final FragmentManager fragmentManager;

    public FragmentManagerConsumer(FragmentManager fragmentManager, int i) {
        this.type = i;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void accept(Object obj) {
        // Any tag other than 0, 1 or 2 takes the default branch. Each branch casts the delivered
        // value and throws ClassCastException if it does not match the tag.
        switch (this.type) {
            case 0:
                FragmentManager.Wec(this.fragmentManager, (Configuration) obj);
                break;
            case 1:
                FragmentManager.Ipw(this.fragmentManager, (Integer) obj);
                break;
            case 2:
                FragmentManager.b2i(this.fragmentManager, (MultiWindowModeChangedInfo) obj);
                break;
            default:
                FragmentManager.c2c(this.fragmentManager, (PictureInPictureModeChangedInfo) obj);
                break;
        }
    }
}
