/*
 * Reloads the media picker's list whenever the observed content changes, with callbacks delivered
 * through the handler given to the constructor.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.example.veyra.MediaPickerActivity;

public final class MediaStoreObserver extends ContentObserver
{
    public final MediaPickerActivity activity;
    
    public MediaStoreObserver(final MediaPickerActivity activity, final Handler handler) {
        super(handler);
        this.activity = activity;
    }
    
    @Override
    public final void onChange(final boolean b) {
        final String[] permissions = MediaPickerActivity.requiredPermissions;
        // The selfChange flag is ignored, so every change triggers a full reload.
        this.activity.loadMedia();
    }
}
