/*
 * Turns the byte count reported during an upload into a 0 to 100 percent stored on a VideoItem.
 * When that percent grows, it asks CreatePostActivity to refresh through an AdapterRefresher of
 * kind 3.
 */
package unnamed;

import com.example.veyra.CreatePostActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UploadProgressUpdater implements Function1 {
    public final long maxBytes;
    public final VideoItem draft;
    public final CreatePostActivity activity;

    public UploadProgressUpdater(long maxBytes, VideoItem draft, CreatePostActivity activity) {
        this.maxBytes = maxBytes;
        this.draft = draft;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value1) {
        long loaded = (Long) value1;
        long maxBytes = this.maxBytes;
        int n = 0;
        // A maxBytes of 0 or less leaves the percent at 0. For example, 3,000 of 12,000 bytes
        // gives 25. The product is computed as a long, so large files do not overflow before the
        // division.
        if (maxBytes > 0L) {
            n = AppUtils.clampInt((int) (loaded * 100 / maxBytes), 0, 100);
        }
        VideoItem draft = this.draft;
        // Only increases are stored, so repeated or smaller reports cause no refresh.
        if (n > draft.progress) {
            draft.progress = n;
            CreatePostActivity activity2 = this.activity;
            activity2.postToUiThread(new AdapterRefresher(
                    activity2, 3));
        }
        return Unit.INSTANCE;
    }
}
