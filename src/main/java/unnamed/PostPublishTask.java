/*
 * Publishes one post as a Kotlin Function0. It can first upload local images in parallel, then
 * build the image and media lists, call VeyraApi.createPost, and report the result through
 * PostPublishService.finishPublish. Uploads run as ImageCompressTask jobs on a two-thread pool.
 * Each job gets its index, the shared urls and errors arrays, a shared counter and the latch, and
 * this method waits on the latch for up to 420 seconds before reading the arrays back by index. A
 * timeout or an upload error ends the publish as a failure before any post request is made.
 */
package unnamed;

import android.net.Uri;

import com.example.veyra.PostPublishService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostPublishTask implements Function0 {
    /**
     * When false the upload stage is skipped and imagePaths is never read.
     */
    public final boolean hasImages;
    /**
     * Iterated as Uri elements, one upload job per element.
     */
    public final ArrayList imagePaths;
    public final PostPublishService service;
    /**
     * JSON array text of media objects with url and cover fields; a parse failure keeps whatever
     * was read before it.
     */
    public final String mediaJson;
    public final int circleId;
    public final String title;
    public final String content;
    public final String token;
    public final String voiceUrl;
    public final int voiceSeconds;

    public PostPublishTask(boolean hasImages, ArrayList imagePaths, PostPublishService service, String mediaJson, int circleId,
            String title, String content, String token, String voiceUrl, int voiceSeconds) {
        this.hasImages = hasImages;
        this.imagePaths = imagePaths;
        this.service = service;
        this.mediaJson = mediaJson;
        this.circleId = circleId;
        this.title = title;
        this.content = content;
        this.token = token;
        this.voiceUrl = voiceUrl;
        this.voiceSeconds = voiceSeconds;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            boolean uploadImages = this.hasImages;
            ArrayList imagePaths = this.imagePaths;
            PostPublishService postPublishService = this.service;
            String mediaJson = this.mediaJson;
            int circleId = this.circleId;
            String title = this.title;
            String content = this.content;
            String token = this.token;
            String voiceUrl = this.voiceUrl;
            int voiceSeconds = this.voiceSeconds;
            ArrayList uploadedUrls = new ArrayList();
            // Used as a boolean: 1 until a timeout or an upload error sets it to 0.
            int succeeded = 1;
            String errorMessage = "";
            // Labeled block, so an upload error can jump past the timeout handling straight to the
            // failure report.
            upload: {
                if (uploadImages) {
                    // One count per image; with an empty list the count starts at zero and await
                    // returns true at once.
                    CountDownLatch countDownLatch = new CountDownLatch(imagePaths.size());
                    int size = imagePaths.size();
                    String[] urls = new String[size];
                    String[] errors = new String[imagePaths.size()];
                    // At most two uploads run at once. shutdown after the wait stops new work but
                    // lets tasks that are still running carry on.
                    ExecutorService uploadPool = Executors.newFixedThreadPool(2);
                    AtomicInteger doneCount = new AtomicInteger(0);
                    Iterator iterator = imagePaths.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Uri uri = (Uri) iterator.next();
                        // index ties each job to its own slots in urls and errors.
                        uploadPool.execute(new ImageCompressTask(postPublishService, uri, index, errors, token, urls, doneCount, imagePaths, countDownLatch));
                        index++;
                    }
                    // Returns false when the latch has not reached zero within 420 seconds.
                    boolean allDone = countDownLatch.await(420L, TimeUnit.SECONDS);
                    uploadPool.shutdown();
                    String timeoutMessage;
                    if (!allDone) {
                        timeoutMessage = "图片上传超时,请检查网络后重试";
                        succeeded = 0;
                    } else {
                        timeoutMessage = "";
                    }
                    // Results are gathered in image order. A slot with a url is kept, a slot with
                    // neither url nor error is skipped, and the first slot with an error stops the
                    // scan. That error becomes the failure message, overriding any timeout text.
                    for (int i = 0; i < size; i++) {
                        String url = urls[i];
                        if (url != null) {
                            uploadedUrls.add(url);
                        } else {
                            errorMessage = errors[i];
                            if (errorMessage != null) {
                                succeeded = 0;
                                break upload;
                            }
                        }
                    }
                    // Reached only when no error was found: after a timeout this is the timeout
                    // text with succeeded already 0, otherwise it is empty.
                    errorMessage = timeoutMessage;
                }
            }
            if (succeeded == 0) {
                // The failure path skips the post request entirely.
                postPublishService.finishPublish(errorMessage, false);
            } else {
                int kept = 0;
                // The progress fields are reset only while isPublishing is set, and the listener
                // is told only if one is registered.
                if (PostPublishService.isPublishing) {
                    String publishingText = "发布中…";
                    PostPublishService.progressText = publishingText;
                    PostPublishService.progress = 0;
                    postPublishService.updateProgress(0, publishingText);
                    CircleDetailCallback2 progressListener = PostPublishService.progressListener;
                    if (progressListener != null) {
                        progressListener.invoke(publishingText, 0);
                    }
                }
                ArrayList images = new ArrayList();
                ArrayList videos = new ArrayList();
                try {
                    // Media entries with an empty url are dropped. Each kept entry adds its cover,
                    // which may be empty, at the same index as its object in videos.
                    JSONArray mediaArray = new JSONArray(mediaJson);
                    int length = mediaArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject media = mediaArray.optJSONObject(i);
                        if (media != null) {
                            String mediaUrl = media.optString("url", "");
                            Intrinsics.checkNotNull(mediaUrl);
                            if (mediaUrl.length() != 0) {
                                String cover = media.optString("cover", "");
                                Intrinsics.checkNotNullExpressionValue(cover, "optString(...)");
                                images.add(cover);
                                videos.add(media);
                            }
                        }
                    }
                } catch (Exception e) {
                    // a malformed media list stops parsing; entries read so far are kept
                }
                // drop empty covers in place
                int lastIndex = ArrayHelper.lastIndex(images);
                for (int i = 0; i <= lastIndex; i++) {
                    String cover = (String) images.get(i);
                    Intrinsics.checkNotNullParameter(cover, "it");
                    if (cover.length() != 0) {
                        if (kept != i) {
                            images.set(kept, cover);
                        }
                        kept++;
                    }
                }
                // Removes the tail from the last index down to kept, so [a, b, "", b] with kept 2
                // ends as [a, b]. Only images is compacted; videos keeps every entry with a url,
                // so the two lists can differ in length.
                if (kept < images.size()) {
                    int removeIndex = ArrayHelper.lastIndex(images);
                    if (kept <= removeIndex) {
                        while (true) {
                            images.remove(removeIndex);
                            if (removeIndex == kept) {
                                break;
                            }
                            removeIndex--;
                        }
                    }
                }
                // Uploaded urls come after the existing covers, in image order.
                images.addAll(uploadedUrls);
                ApiResponse response = VeyraApi.createPost(circleId, title, content, images, token, videos, voiceUrl, voiceSeconds);
                String resultMessage;
                if (response.isSuccess()) {
                    resultMessage = "";
                } else {
                    String message = response.message;
                    // A failed response reports its own message, or a fixed fallback text when
                    // that message is empty.
                    resultMessage = message.length() == 0 ? "发布失败" : message;
                }
                // On success finishPublish receives an empty message.
                postPublishService.finishPublish(resultMessage, response.isSuccess());
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions (the latch wait) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged and
        // the declared return type is never used.
        throw (T) thrown;
    }
}
