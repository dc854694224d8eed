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

/**
 * Background publish job. When hasImages is set it first uploads local images in parallel, then
 * creates the post and reports once through finishPublish.
 */
public final class PostPublishTask implements Function0 {
    public final boolean hasImages;
    public final ArrayList imagePaths;
    public final PostPublishService service;
    public final String mediaJson;
    public final int circleId;
    public final String title;
    public final String content;
    public final String uploadTag;
    public final String topic;
    public final int visibility;

    public PostPublishTask(boolean hasImages, ArrayList imagePaths, PostPublishService service, String mediaJson, int circleId,
            String title, String content, String uploadTag, String topic, int visibility) {
        this.hasImages = hasImages;
        this.imagePaths = imagePaths;
        this.service = service;
        this.mediaJson = mediaJson;
        this.circleId = circleId;
        this.title = title;
        this.content = content;
        this.uploadTag = uploadTag;
        this.topic = topic;
        this.visibility = visibility;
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
            String uploadTag = this.uploadTag;
            String topic = this.topic;
            int visibility = this.visibility;
            ArrayList uploadedUrls = new ArrayList();
            // Stays 1 unless an upload fails or times out. At 0 the error goes to finishPublish
            // and the post is not created.
            int succeeded = 1;
            String errorMessage = "";
            upload: {
                if (uploadImages) {
                    // The latch holds one count per image. With no images the count is zero and
                    // the wait returns at once.
                    CountDownLatch countDownLatch = new CountDownLatch(imagePaths.size());
                    int size = imagePaths.size();
                    // Results are stored by image position, so uploaded URLs keep the order of
                    // imagePaths.
                    String[] urls = new String[size];
                    String[] errors = new String[imagePaths.size()];
                    // At most two uploads run at the same time.
                    ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(2);
                    AtomicInteger atomicInteger = new AtomicInteger(0);
                    Iterator iterator = imagePaths.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Uri uri = (Uri) iterator.next();
                        newFixedThreadPool.execute(new ImageCompressTask(postPublishService, uri, index, errors, uploadTag, urls, atomicInteger, imagePaths, countDownLatch));
                        index++;
                    }
                    // Waits up to 420 seconds (7 minutes) in total. An interruption is rethrown
                    // from the outer catch.
                    boolean await = countDownLatch.await(420L, TimeUnit.SECONDS);
                    // This only stops new work; uploads still running are not waited for.
                    newFixedThreadPool.shutdown();
                    String timeoutMessage;
                    if (!await) {
                        timeoutMessage = "图片上传超时,请检查网络后重试";
                        succeeded = 0;
                    } else {
                        timeoutMessage = "";
                    }
                    // The first slot with no URL and a recorded error aborts with that error.
                    // Slots with neither are skipped.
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
                    // Reached without an upload error: the message is empty on success and holds
                    // the timeout text after a timeout.
                    errorMessage = timeoutMessage;
                }
            }
            if (succeeded == 0) {
                postPublishService.finishPublish(errorMessage, false);
            } else {
                int kept = 0;
                // Progress is reset and broadcast only while a publish is marked active.
                if (PostPublishService.isPublishing) {
                    String str3 = "发布中…";
                    PostPublishService.progressText = str3;
                    PostPublishService.progress = 0;
                    postPublishService.updateProgress(0, str3);
                    CircleDetailCallback2 circleDetailCallback2 = PostPublishService.progressListener;
                    if (circleDetailCallback2 != null) {
                        circleDetailCallback2.invoke(str3, 0);
                    }
                }
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                try {
                    // Media entries with an empty url are dropped. Each kept entry adds its cover,
                    // which may be empty, at the same index as its object in arrayList4.
                    JSONArray jSONArray = new JSONArray(mediaJson);
                    int length = jSONArray.length();
                    for (int i5 = 0; i5 < length; i5++) {
                        JSONObject optJSONObject = jSONArray.optJSONObject(i5);
                        if (optJSONObject != null) {
                            String optString = optJSONObject.optString("url", "");
                            Intrinsics.checkNotNull(optString);
                            if (optString.length() != 0) {
                                String optString2 = optJSONObject.optString("cover", "");
                                Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
                                arrayList3.add(optString2);
                                arrayList4.add(optJSONObject);
                            }
                        }
                    }
                } catch (Exception e) {
                    // a malformed media list stops parsing; entries read so far are kept
                }
                // drop empty covers in place
                int lastIndex = ArrayHelper.lastIndex(arrayList3);
                // Compacts non-empty covers to the front in place. For example, [a, "", b] gives
                // kept = 2 and leaves [a, b, b].
                for (int i7 = 0; i7 <= lastIndex; i7++) {
                    String str4 = (String) arrayList3.get(i7);
                    Intrinsics.checkNotNullParameter(str4, "it");
                    if (str4.length() != 0) {
                        if (kept != i7) {
                            arrayList3.set(kept, str4);
                        }
                        kept++;
                    }
                }
                // Trims the tail from the end down to kept, so [a, b, b] becomes [a, b].
                if (kept < arrayList3.size()) {
                    int lastIndex2 = ArrayHelper.lastIndex(arrayList3);
                    if (kept <= lastIndex2) {
                        while (true) {
                            arrayList3.remove(lastIndex2);
                            if (lastIndex2 == kept) {
                                break;
                            }
                            lastIndex2--;
                        }
                    }
                }
                // Newly uploaded URLs go after the covers already listed in mediaJson.
                arrayList3.addAll(uploadedUrls);
                ApiResponse createPost = VeyraApi.createPost(circleId, title, content, arrayList3, uploadTag, arrayList4, topic, visibility);
                String resultMessage;
                if (createPost.isSuccess()) {
                    resultMessage = "";
                } else {
                    String message = createPost.message;
                    // A failure with an empty server message falls back to a fixed text.
                    resultMessage = message.length() == 0 ? "发布失败" : message;
                }
                postPublishService.finishPublish(resultMessage, createPost.isSuccess());
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions (the latch wait) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
