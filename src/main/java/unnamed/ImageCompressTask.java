/*
 * Uploads one image of a post, as one worker among several that share result arrays, a counter and
 * a latch. It reads the image's display name, gets JPEG-compressed bytes, or raw bytes for GIFs,
 * and makes up to three upload attempts. The outcome goes only into slot index: the URL into
 * imageUrls or a message into errorMessages. It then advances the shared done count and the
 * publish progress, and always counts down the latch so a waiting caller can collect every slot.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

import com.example.veyra.PostPublishService;

import java.io.Closeable;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class ImageCompressTask implements Runnable {
    /**
     * Shared by the batch; its increment gives this task's place in the progress count.
     */
    public final AtomicInteger doneCount;
    public final String[] errorMessages;
    public final ArrayList uris;
    public final CountDownLatch latch;
    public final Uri imageUri;
    /**
     * Slot this task owns in both result arrays; it also keeps the fallback file names distinct
     * within one batch.
     */
    public final int index;
    public final String token;
    public final String[] imageUrls;
    public final PostPublishService service;

    public ImageCompressTask(PostPublishService service, Uri imageUri, int i, String[] errorMessages, String str, String[] imageUrls, AtomicInteger doneCount, ArrayList uris, CountDownLatch latch) {
        this.service = service;
        this.imageUri = imageUri;
        this.index = i;
        this.errorMessages = errorMessages;
        this.token = str;
        this.imageUrls = imageUrls;
        this.doneCount = doneCount;
        this.uris = uris;
        this.latch = latch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PostPublishService service = this.service;
        Uri imageUri = this.imageUri;
        int i = this.index;
        String[] errorMessages = this.errorMessages;
        String token = this.token;
        String[] imageUrls = this.imageUrls;
        AtomicInteger doneCount = this.doneCount;
        ArrayList uris = this.uris;
        CountDownLatch latch = this.latch;
        String defaultMsg = "上传异常";
        try {
            Intrinsics.checkNotNull(imageUri);
            String string = null;
            try {
                // A failed or empty name lookup leaves the name null and does not stop the upload.
                Cursor query = service.getContentResolver().query(imageUri, null, null, null, null);
                if (query != null) {
                    Closeable closeable = (Closeable) query;
                    try {
                        Cursor cursor = (Cursor) closeable;
                        int columnIndex = cursor.getColumnIndex("_display_name");
                        if (columnIndex >= 0 && cursor.moveToFirst()) {
                            string = cursor.getString(columnIndex);
                        }
                    } catch (Throwable th) {
                        RuntimeSupport.closeFinally(closeable, th);
                        throw th;
                    }
                    closeable.close();
                }
            } catch (Exception unused) {
                string = null;
            }
            // Example: with no display name, index 2 at time 1700 gives post_1700_2.jpg.
            String fileName = string == null ? "post_" + System.currentTimeMillis() + "_" + i + ".jpg" : string;
            byte[] imageBytes;
            // The extension check ignores case, so .GIF also skips compression.
            if (!StringMatcher.endsWithIgnoreCase(fileName, ".gif", true)) {
                imageBytes = ImageReader.compressUriToJpeg(service, imageUri, 1280, 80);
            } else {
                // GIFs are uploaded as-is to keep the animation
                InputStream stream = service.getContentResolver().openInputStream(imageUri);
                if (stream == null) {
                    imageBytes = null;
                } else {
                    try {
                        imageBytes = kotlin.io.ByteStreamsKt.readBytes(stream);
                    } catch (Throwable th) {
                        RuntimeSupport.closeFinally(stream, th);
                        throw th;
                    }
                    stream.close();
                }
            }
            if (imageBytes == null) {
                errorMessages[i] = "图片读取失败";
            } else {
                String lastError = "";
                String url = null;
                int attempt = 0;
                // Attempts 0, 1 and 2: attempt 1 waits 1000 ms first and attempt 2 waits 2000 ms,
                // and retrying stops early once publishing is no longer active.
                while (true) {
                    if (attempt >= 3) {
                        break;
                    }
                    if (attempt > 0) {
                        if (!PostPublishService.isPublishing) {
                            break;
                        }
                        Thread.sleep(attempt * 1000);
                    }
                    try {
                        Intrinsics.checkNotNull(token);
                        ApiResponse uploadImage = VeyraApi.uploadImage(imageBytes, fileName, token);
                        // Only a success with a non-empty url ends the loop; every other outcome
                        // records its reason in lastError and the next attempt runs.
                        if (uploadImage.isSuccess()) {
                            JSONObject jSONObject = uploadImage.data;
                            if (jSONObject != null) {
                                String optString = jSONObject.optString("url", "");
                                Intrinsics.checkNotNull(optString);
                                if (optString.length() > 0) {
                                    url = optString;
                                    break;
                                }
                                lastError = "图片URL为空";
                            } else {
                                lastError = uploadImage.message;
                            }
                        } else {
                            lastError = uploadImage.message;
                        }
                    } catch (Exception e) {
                        lastError = e.getMessage();
                        if (lastError == null) {
                            lastError = "上传异常";
                        }
                    }
                    attempt++;
                }
                // Stores either the URL or the last reason; an empty reason becomes a fixed
                // fallback message.
                if (url != null) {
                    imageUrls[i] = url;
                } else {
                    errorMessages[i] = lastError.length() == 0 ? "上传失败" : lastError;
                }
            }
        } catch (Throwable e2) {
            String msg = e2.getMessage();
            if (msg != null) {
                defaultMsg = msg;
            }
            errorMessages[i] = defaultMsg;
        }
        try {
            // Example: the third finished task of five gives 3/5 and progress 60.
            int incrementAndGet = doneCount.incrementAndGet();
            String progressText = "压缩上传图片 " + incrementAndGet + "/" + uris.size();
            int size = (incrementAndGet * 100) / uris.size();
            // Progress is pushed to the service and the listener only while publishing is still
            // active.
            if (PostPublishService.isPublishing) {
                PostPublishService.progressText = progressText;
                PostPublishService.progress = size;
                service.updateProgress(size, progressText);
                CircleDetailCallback2 circleDetailCallback2 = PostPublishService.progressListener;
                if (circleDetailCallback2 != null) {
                    circleDetailCallback2.invoke(progressText, Integer.valueOf(size));
                }
            }
        } finally {
            // In finally, so the waiter is released even when the progress update throws.
            latch.countDown();
        }
    }
}
