/*
 * Runs the whole upload synchronously, keeping progress in the shared VideoItem and posting UI
 * refreshes to the activity. The cover URL is kept in a holder and is empty if there is no cover
 * or its upload fails. An upload id is then reused or created under uploadKey in the video_uploads
 * preferences and sent in an init request. After a successful init, direct mode posts chunks to a
 * storage base URL from the server and completes there. The other mode posts chunks to the API,
 * asks it to merge and polls for the result. Only success clears the stored id, runs onComplete
 * and posts an UploadTask with both URLs.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.example.veyra.CreatePostActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads an optional cover image and then the video in 10 MiB chunks, resuming from chunks the
 * server already holds. If init returns 404, it hands off to LegacyUploadTask on its own thread.
 * Failures go to CreatePostActivity.reportFailure, and the result is always Unit.INSTANCE.
 */
public final class VideoUploadTask implements Function0 {
    public final Bitmap coverBitmap;
    public final String token;
    public final CreatePostActivity activity;
    public final String uploadKey;
    public final long totalSize;
    public final VideoItem state;
    /**
     * Opens the video data. It is used once here, and is passed on to the fallback task on a 404.
     */
    public final Function0 openStream;
    /**
     * Optional. On success it runs after the stored upload id is removed and before the UI update
     * is posted.
     */
    public final Function0 onComplete;

    public VideoUploadTask(Bitmap coverBitmap, String token, CreatePostActivity activity, String uploadKey, long totalSize, VideoItem state, Function0 openStream, Function0 onComplete) {
        this.coverBitmap = coverBitmap;
        this.token = token;
        this.activity = activity;
        this.uploadKey = uploadKey;
        this.totalSize = totalSize;
        this.state = state;
        this.openStream = openStream;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        try {
            // Stays empty when there is no cover or its upload fails; a cover failure does not
            // stop the video upload.
            BitmapHolder coverUrl = new BitmapHolder();
            coverUrl.value = "";
            if (coverBitmap != null) {
                // Cover is scaled down to at most 1280 px wide and sent as JPEG
                int width = Math.min(coverBitmap.getWidth(), 1280);
                // The height keeps the aspect ratio and is at least 1 px. For example, 1920×1080
                // becomes 1280×720, while 800×600 stays 800×600.
                Bitmap scaled = Bitmap.createScaledBitmap(coverBitmap, width,
                        Math.max((int) ((float) coverBitmap.getHeight() / coverBitmap.getWidth() * width), 1), true);
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                scaled.compress(Bitmap.CompressFormat.JPEG, 80, output);
                byte[] jpeg = output.toByteArray();
                ApiResponse coverResponse = VeyraApi.uploadImage(jpeg, "cover_" + System.currentTimeMillis() + ".jpg", token);
                if (coverResponse.isSuccess()) {
                    JSONObject data = coverResponse.data;
                    String url;
                    // A missing data object and a missing url field both give an empty cover URL.
                    if (data == null || (url = data.optString("url", "")) == null) {
                        url = "";
                    }
                    coverUrl.value = url;
                }
            }

            // The upload id is kept per video so an interrupted upload can be resumed
            SharedPreferences prefs = activity.getSharedPreferences("video_uploads", 0);
            String uploadId = prefs.getString(uploadKey, null);
            // A new id is saved before init, so a later run for the same uploadKey sends the same
            // id and can resume.
            if (uploadId == null) {
                uploadId = StringMatcher.replace(UUID.randomUUID().toString(), "-", "");
                prefs.edit().putString(uploadKey, uploadId).apply();
            }

            // 10 MiB per chunk
            long chunkSize = 10485760;
            // Ceiling division. For example, 25,000,000 bytes gives (25,000,000 + 10,485,759) /
            // 10,485,760 = 3 chunks; exactly 10,485,760 gives 1, and 0 gives 0.
            int totalChunks = (int) ((totalSize + chunkSize - 1L) / chunkSize);
            String fileName = "video_" + System.currentTimeMillis() + ".mp4";
            JSONObject request = new JSONObject().put("upload_id", uploadId).put("file_name", fileName)
                    .put("total_size", totalSize).put("total_chunks", totalChunks).put("chunk_size", 10485760);
            ApiResponse initResponse = VeyraApi.postJson("/api/user/upload/video/init", token, request);
            JSONObject initData = initResponse.data;

            // This path reports no failure itself and ends with Unit.INSTANCE; the started task
            // does the upload.
            if (initResponse.code == 404) {
                // No chunked upload on the server: fall back to the legacy upload on its own thread
                RuntimeHelpers.startThread(31, null,
                        new ExportTask(coverBitmap, token, openStream, activity, state, totalSize));
            } else if (!initResponse.isSuccess()) {
                // Any other unsuccessful init reports the response message, or a fixed fallback
                // text when the message is empty.
                String message = initResponse.message;
                CreatePostActivity.markUploadFailed(state, activity,
                        message.length() == 0 ? "\u521d\u59cb\u5316\u4e0a\u4f20\u5931\u8d25" : message);
            } else {
                // Chunks the server already holds from an earlier attempt
                Set<Integer> received = new LinkedHashSet<>();
                // Repeated indices collapse in the set, and a non-numeric entry reads as 0 through
                // optInt.
                if (initData != null) {
                    JSONArray array = initData.optJSONArray("received");
                    if (array != null) {
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            received.add(array.optInt(i));
                        }
                    }
                }

                InputStream stream = null;
                try {
                    // Any exception here leaves stream null, which is reported as a read failure
                    // after this block.
                    stream = (InputStream) openStream.invoke();
                } catch (Exception e) {
                    // stream stays null and is reported below
                }

                if (stream != null) {
                    boolean allChunksSent = false;
                    Throwable failure = null;
                    try {
                        // Every index is read in order, already received ones included, with a
                        // flag telling the reader whether that chunk was received. A null chunk
                        // stops the upload, and the failure message includes the index.
                        RangedStreamReader reader = new RangedStreamReader(stream);
                        // A null initData yields a null mode, which selects the API path.
                        String mode = initData == null ? null : initData.optString("mode", "");
                        if ("direct".equals(mode)) {
                            // Chunks go straight to the storage endpoint named by the server
                            String base = kotlin.text.StringsKt.trimEnd(initData.optString("oss_api_base"), '/');
                            String directUploadId = initData.optString("upload_id");
                            String ticket = initData.optString("ticket");
                            // Progress counts chunks the server already holds. For example, 10
                            // chunks with 4 received reaches 5 × 100 / 10 = 50 after the next
                            // upload. The clamp keeps it at most 100 even if the received list has
                            // extra entries.
                            int uploaded = received.size();
                            for (int index = 0; index < totalChunks; index++) {
                                byte[] chunk = reader.readChunk(index, totalSize, received.contains(index));
                                if (chunk == null) {
                                    CreatePostActivity.markUploadFailed(state, activity,
                                            "\u89c6\u9891\u8bfb\u53d6\u5931\u8d25(\u5206\u7247 " + index + ")");
                                    // Returning from inside the try still runs the finally block,
                                    // which closes the stream.
                                    return Unit.INSTANCE;
                                }
                                if (!received.contains(index)) {
                                    ApiResponse chunkResponse = VeyraApi.uploadDirectChunk(base, directUploadId, ticket, index, chunk);
                                    if (!chunkResponse.isSuccess()) {
                                        CreatePostActivity.markUploadFailed(state, activity,
                                                "\u5206\u7247 " + (index + 1) + "/" + totalChunks
                                                + " \u5931\u8d25: " + chunkResponse.message);
                                        return Unit.INSTANCE;
                                    }
                                    uploaded++;
                                    state.progress = AppUtils.clampInt(uploaded * 100 / totalChunks, 0, 100);
                                    activity.postToUiThread(new AdapterRefresher(activity, 0));
                                }
                            }
                            ApiResponse mergeResponse = VeyraApi.completeDirectUpload(base, directUploadId, ticket);
                            JSONObject mergeData = mergeResponse.data;
                            String videoUrl;
                            if (mergeData != null) {
                                videoUrl = mergeData.optString("url", "");
                            } else {
                                videoUrl = null;
                            }
                            if (videoUrl == null) {
                                videoUrl = "";
                            }
                            // Success needs both a successful response and a non-empty URL.
                            // Otherwise the response message or a fallback text is reported, and
                            // the stored id is kept.
                            if (mergeResponse.isSuccess() && videoUrl.length() != 0) {
                                prefs.edit().remove(uploadKey).apply();
                                if (onComplete != null) {
                                    onComplete.invoke();
                                }
                                activity.postToUiThread(new UploadTask(state, videoUrl, coverUrl, activity, 3));
                                return Unit.INSTANCE;
                            }
                            String message = mergeResponse.message;
                            CreatePostActivity.markUploadFailed(state, activity,
                                    message.length() == 0 ? "\u670d\u52a1\u5668\u5408\u5e76\u5931\u8d25" : message);
                            return Unit.INSTANCE;
                        }

                        // In API mode, a read or upload failure reports itself and breaks with
                        // allChunksSent still false.
                        int uploaded = received.size();
                        int index = 0;
                        while (true) {
                            if (index >= totalChunks) {
                                allChunksSent = true;
                                break;
                            }
                            byte[] chunk = reader.readChunk(index, totalSize, received.contains(index));
                            if (chunk == null) {
                                CreatePostActivity.markUploadFailed(state, activity,
                                        "\u89c6\u9891\u8bfb\u53d6\u5931\u8d25(\u5206\u7247 " + index + ")");
                                break;
                            }
                            if (!received.contains(index)) {
                                ApiResponse chunkResponse = VeyraApi.uploadChunk(uploadId, token, index, chunk);
                                if (!chunkResponse.isSuccess()) {
                                    CreatePostActivity.markUploadFailed(state, activity,
                                            "\u5206\u7247 " + (index + 1) + "/" + totalChunks
                                            + " \u5931\u8d25: " + chunkResponse.message);
                                    break;
                                }
                                uploaded++;
                                state.progress = AppUtils.clampInt(uploaded * 100 / totalChunks, 0, 100);
                                activity.postToUiThread(new AdapterRefresher(activity, 1));
                            }
                            index++;
                        }
                    } catch (Throwable t) {
                        // On a throw, closeFinally closes the stream with the original failure,
                        // which is then rethrown. Without a throw, the stream is closed normally.
                        failure = t;
                        throw t;
                    } finally {
                        if (failure == null) {
                            stream.close();
                        } else {
                            RuntimeSupport.closeFinally(stream, failure);
                        }
                    }
                    // The failure was already reported inside the loop, so nothing more is sent.
                    if (!allChunksSent) {
                        return Unit.INSTANCE;
                    }

                    // Asks the server to merge the chunks; a refusal reports its message or a
                    // fixed fallback.
                    ApiResponse completeResponse = VeyraApi.completeUpload(uploadId, token);
                    if (!completeResponse.isSuccess()) {
                        String message = completeResponse.message;
                        CreatePostActivity.markUploadFailed(state, activity,
                                message.length() == 0 ? "\u63d0\u4ea4\u5408\u5e76\u5931\u8d25" : message);
                        return Unit.INSTANCE;
                    }
                    BitmapHolder videoUrl = new BitmapHolder();
                    videoUrl.value = "";
                    // Poll the merge status every 2.5 s, for up to 360 attempts
                    for (int attempt = 1; attempt < 361; attempt++) {
                        Thread.sleep(2500L);
                        JSONObject status = VeyraApi.getJson("/api/user/upload/video/status?upload_id="
                                .concat(uploadId), token).data;
                        String uploadState;
                        // No data or no state field counts as an empty state, which just keeps
                        // polling.
                        if (status == null || (uploadState = status.optString("state", "")) == null) {
                            uploadState = "";
                        }
                        if (uploadState.equals("done")) {
                            String url;
                            if (status == null || (url = status.optString("url", "")) == null) {
                                url = "";
                            }
                            videoUrl.value = url;
                            break;
                        }
                        // The server's reason is used when non-empty, otherwise a fixed fallback
                        // text.
                        if (uploadState.equals("error")) {
                            String reason = "\u670d\u52a1\u5668\u5904\u7406\u5931\u8d25";
                            if (status != null) {
                                String serverReason = status.optString("reason", "");
                                if (serverReason != null && serverReason.length() != 0) {
                                    reason = serverReason;
                                }
                            }
                            CreatePostActivity.markUploadFailed(state, activity, reason);
                            return Unit.INSTANCE;
                        }
                        // Every 8th attempt, that is every 20 s, the merge request is repeated
                        // while receiving; its result is ignored.
                        if (uploadState.equals("receiving") && attempt % 8 == 0) {
                            // Ask again for the merge while the server is still receiving
                            VeyraApi.completeUpload(uploadId, token);
                        }
                        // Every 10 s the list is refreshed, without changing progress.
                        if (attempt % 4 == 0) {
                            activity.postToUiThread(new AdapterRefresher(activity, 2));
                        }
                    }
                    // Reached when polling ended without done, or done came with an empty URL. The
                    // stored id is not removed on this path.
                    if (((CharSequence) videoUrl.value).length() == 0) {
                        CreatePostActivity.markUploadFailed(state, activity,
                                "\u670d\u52a1\u5668\u5904\u7406\u8d85\u65f6,\u8bf7\u7a0d\u540e\u91cd\u8bd5(\u65ad\u70b9\u5df2\u4fdd\u7559)");
                        return Unit.INSTANCE;
                    }
                    prefs.edit().remove(uploadKey).apply();
                    if (onComplete != null) {
                        onComplete.invoke();
                    }
                    activity.postToUiThread(new UploadTask(state, videoUrl, coverUrl, activity, 4));
                    return Unit.INSTANCE;
                }
                // Reached only when openStream failed or returned null.
                CreatePostActivity.markUploadFailed(state, activity, "\u89c6\u9891\u8bfb\u53d6\u5931\u8d25");
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any throwable, including InterruptedException from the sleep, skips markUploadFailed
            // and reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the throwable propagates as-is and the method
        // never returns.
        throw (T) thrown;
    }
}
