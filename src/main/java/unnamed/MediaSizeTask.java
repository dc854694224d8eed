/*
 * Background work tied to a PostDetailActivity, in one of two modes picked by the constructor.
 * Mode 0 finds a media size by decoding only the bounds of the image at url, then falls back to
 * video metadata read from path. A positive size is cached under path in the "video_size"
 * preferences and passed to the UI thread. Mode 1 calls VeyraApi.createFloor with the post id, url
 * and path, and passes the result to the UI thread. Mode 0 opens network streams, and mode 1 runs
 * createFloor inline, so invoke belongs off the main thread.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.example.veyra.PostDetailActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MediaSizeTask implements Function0 {
    public final int mode;
    public final PostDetailActivity activity;
    public final String url;
    public final String path;

    /**
     * The two constructors differ only by parameter order: (url, path, activity) selects mode 0
     * and (activity, url, path) selects mode 1.
     */
    public MediaSizeTask(String str, String str2, PostDetailActivity postDetailActivity) {
        this.mode = 0;
        this.url = str;
        this.path = str2;
        this.activity = postDetailActivity;
    }

    public MediaSizeTask(PostDetailActivity postDetailActivity, String str, String str2) {
        this.mode = 1;
        this.activity = postDetailActivity;
        this.url = str;
        this.path = str2;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unitValue = Unit.INSTANCE;
        final PostDetailActivity activity = this.activity;
        switch (mode) {
            case 0:
                final PostDetailState sharedHelper = PostDetailActivity.sharedHelper;
                // The sizes sit in IntHolder boxes so the same objects can be handed to
                // ActionRunnable after they are filled in.
                final IntHolder width = new IntHolder();
                final IntHolder height = new IntHolder();
                String url = this.url;
                if (url != null && !StringUtils.isBlank(url)) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A bounds-only decode reads just the image header and fills outWidth and
                        // outHeight without allocating pixels. When decoding fails these are set
                        // to -1, which sends control to the fallback.
                        options.inJustDecodeBounds = true;
                        InputStream openStream = new URL(url).openStream();
                        try {
                            BitmapFactory.decodeStream(openStream, null, options);
                        } catch (Throwable th) {
                            RuntimeSupport.closeFinally(openStream, th);
                            throw th;
                        }
                        // The stream is closed on both paths: above when decoding throws, and here
                        // when it succeeds.
                        RuntimeSupport.closeFinally(openStream, null);
                        width.value = options.outWidth;
                        height.value = options.outHeight;
                    } catch (Exception e2) {
                    }
                }
                // The fallback runs when either side is zero or negative, which covers a blank
                // url, a failed decode and a swallowed exception.
                if (width.value <= 0 || height.value <= 0) {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        String str = this.path;
                        // The empty header map makes the retriever treat path as a URI string.
                        mediaMetadataRetriever.setDataSource(str, new HashMap());
                        // Keys 18, 19 and 24 are video width, height and rotation. A value that is
                        // missing or not numeric becomes 0.
                        String extractMetadata = mediaMetadataRetriever.extractMetadata(18);
                        Integer intOrNull = extractMetadata != null ? StringNumbersKt.parseIntOrNull(extractMetadata) : null;
                        int intValue = intOrNull != null ? intOrNull.intValue() : 0;
                        String extractMetadata2 = mediaMetadataRetriever.extractMetadata(19);
                        Integer intOrNull2 = extractMetadata2 != null ? StringNumbersKt.parseIntOrNull(extractMetadata2) : null;
                        int intValue2 = intOrNull2 != null ? intOrNull2.intValue() : 0;
                        String extractMetadata3 = mediaMetadataRetriever.extractMetadata(24);
                        Integer intOrNull3 = extractMetadata3 != null ? StringNumbersKt.parseIntOrNull(extractMetadata3) : null;
                        int intValue3 = intOrNull3 != null ? intOrNull3.intValue() : 0;
                        // Rotated videos report width and height swapped
                        if (intValue3 == 90 || intValue3 == 270) {
                            int swap = intValue2;
                            intValue2 = intValue;
                            intValue = swap;
                        }
                        width.value = intValue;
                        height.value = intValue2;
                    } catch (Exception e3) {
                    } finally {
                        try {
                            // The retriever is released even after a failure, and any error from
                            // release is ignored.
                            mediaMetadataRetriever.release();
                        } catch (Exception e4) {
                        }
                    }
                }
                if (width.value > 0 && height.value > 0) {
                    // The stored value has the form "width*height", for example "1080*1920". apply
                    // writes it in the background.
                    activity.getSharedPreferences("video_size", 0).edit().putString(this.path, width.value + "*" + height.value).apply();
                    activity.runOnUiThread(new ActionRunnable(20, activity, width, height));
                }
                return unitValue;
            default:
                // The createFloor result is passed to ResultUiTask, which runs on the UI thread.
                activity.runOnUiThread(new ResultUiTask(activity, VeyraApi.createFloor(activity.postId, this.url, this.path, null, 0, null, null, 504), 11));
                return unitValue;
        }
    }
}
