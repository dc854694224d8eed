/*
 * Runs when a File result arrives for a post being created, and starts a new thread at once with a
 * VideoUploadTask. A usable file (non-null, existing and non-empty) is read through two
 * FileSourceProviders. Otherwise the task falls back to the Uri through a UriStreamOpener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.example.veyra.CreatePostActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function1;

public final class CreatePostImageCallback implements Function1 {
    public final CreatePostActivity activity;
    public final VideoItem post;
    public final String caption;
    public final BitmapHolder bitmapHolder;
    public final long timestamp;
    public final Uri uri;

    public CreatePostImageCallback(CreatePostActivity createPostActivity, VideoItem postDraft, String caption, BitmapHolder bitmapHolder, long j, Uri uri) {
        this.activity = createPostActivity;
        this.post = postDraft;
        this.caption = caption;
        this.bitmapHolder = bitmapHolder;
        this.timestamp = j;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj) {
        File file = (File) obj;
        CreatePostActivity createPostActivity = this.activity;
        VideoItem postDraft = this.post;
        String str = this.caption;
        BitmapHolder bitmapHolder = this.bitmapHolder;
        // The bitmap is read from bitmapHolder at this point rather than at construction, so a
        // value set in between is the one used.
        if (file != null && file.exists() && file.length() > 0) {
            // The string is built from the length and the path hash: a 2048-byte file whose path
            // hashes to 17 gives tc2048_17.
            ThreadsKt.thread(true, false, null, null, -1, new VideoUploadTask((Bitmap) bitmapHolder.value, str, createPostActivity, "tc" + file.length() + "_" + file.getAbsolutePath().hashCode(), file.length(), postDraft, new FileSourceProvider(file, 0), new FileSourceProvider(file, 1)));
        } else {
            long j = this.timestamp;
            Uri uri = this.uri;
            // Here the timestamp takes the place that file.length() holds above, and no second
            // source is passed.
            ThreadsKt.thread(true, false, null, null, -1, new VideoUploadTask((Bitmap) bitmapHolder.value, str, createPostActivity, "raw" + uri.hashCode() + "_" + j, j, postDraft, new UriStreamOpener(createPostActivity, uri, 0), null));
        }
        return Unit.INSTANCE;
    }
}
