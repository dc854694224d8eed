/*
 * Handles the results of the post-creation screen's activity result launchers, with one instance
 * per launcher told apart by kind. Results flow into the activity's pickedUris and pendingItems
 * lists, and the image adapter is refreshed afterwards. Each video becomes a VideoItem that is
 * added to pendingItems before it is handed to processVideoItem.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.example.veyra.CreatePostActivity;

import java.util.ArrayList;

public final class PostDraftMediaCallback implements ActivityResultCallback {
    public final CreatePostActivity activity;

    public final int kind;
    public PostDraftMediaCallback(CreatePostActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // Kind 0: microphone permission result; 1: media picker result; others: picked URIs, at most 9 media in total.
    @Override
    public final void onActivityResult(Object object) {
        switch (kind) {
            case 0 -> {
                java.lang.Boolean granted = (java.lang.Boolean) object;
                int value = CreatePostActivity.ZERO_VALUE;
                {
                    if (granted) {
                        activity.showVoiceRecordDialog();
                    } else {
                        Toast.makeText(activity, "需要麦克风权限才能录语音,请在系统设置中开启", Toast.LENGTH_LONG).show();
                    }
                }
            }
            case 1 -> {
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) object;
                int value = CreatePostActivity.ZERO_VALUE;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // If the data or the extra is missing, the list becomes empty, so a result
                    // without extras ends at the empty check below and changes nothing.
                    java.util.ArrayList<android.net.Uri> uris = (result.getData() != null) ? result.getData().getParcelableArrayListExtra("image_uris") : null;
                    if (uris == null) {
                        uris = new ArrayList<>();
                    }
                    java.util.ArrayList<android.net.Uri> videoUris = (result.getData() != null) ? result.getData().getParcelableArrayListExtra("video_uris") : null;
                    if (videoUris == null) {
                        videoUris = new ArrayList<>();
                    }
                    // Returning here skips the adapter refresh when nothing was picked.
                    if (uris.isEmpty() && videoUris.isEmpty()) {
                        return;
                    }
                    for (android.net.Uri uri : uris) {
                        activity.pickedUris.add(uri);
                    }
                    for (android.net.Uri videoUri : videoUris) {
                        VideoItem item = new VideoItem(videoUri);
                        activity.pendingItems.add(item);
                        activity.processVideoItem(item);
                    }
                    activity.imageAdapter.notifyDataSetChanged();
                }
            }
            default -> {
                java.util.List<android.net.Uri> uris = (java.util.List<android.net.Uri>) object;
                int value = CreatePostActivity.ZERO_VALUE;
                {
                    java.util.Collection<android.net.Uri> source = uris;
                    // remaining counts the free slots: with 6 picked images and 2 pending videos,
                    // 9 - 8 leaves 1. If the total is already above 9, the result goes negative,
                    // Math.max clamps it to 0, and nothing is taken.
                    int remaining = 9 - (activity.pickedUris.size() + activity.pendingItems.size());
                    java.util.List<android.net.Uri> accepted = ListUtils.takeFirst(source, Math.max(0, remaining));
                    // Warns once when some picks were cut off, for example 3 picked with only 1
                    // slot free.
                    if (accepted.size() < uris.size()) {
                        Toast.makeText(activity, "最多 9 个媒体,超出部分未添加", Toast.LENGTH_SHORT).show();
                    }
                    for (android.net.Uri uri : accepted) {
                        VideoItem item = new VideoItem(uri);
                        activity.pendingItems.add(item);
                        // The adapter is refreshed for each item before its processing starts, so
                        // the new entry is listed right away.
                        activity.imageAdapter.notifyDataSetChanged();
                        activity.processVideoItem(item);
                    }
                }
            }
        }

    }
}
