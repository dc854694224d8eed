/*
 * Handles the post composer's clicks with one listener whose action number picks the branch. Every
 * branch reads or writes fields of the owning CreatePostActivity, so those fields are shared state
 * between the handlers. Examples are voicePath, voiceSeconds, draftContent, voicePlayer,
 * pendingItems, pickedUris and publishButton. Publishing checks the login token, title, content
 * and video states first. A post with no images or ready videos goes to an UploadTask. Otherwise
 * images, a JSON video payload and voice data go to PostPublishService through an Intent, and the
 * composer closes.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.veyra.CreatePostActivity;
import com.example.veyra.MediaPickerActivity;
import com.example.veyra.PostPublishService;
import com.lookingpet.www.sl.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single OnClickListener used for the post composer's primary view-layer
 * click handlers. The action is selected by the {@code action} tag:
 *   0  - close the composer
 *   1  - launch media picker
 *   2  - show topic chooser via TopicSheets
 *   3  - open topic chooser sheet
 *   4  - permission flow for voice recording
 *   5  - play/pause voice preview
 *   6  - delete voice message
 *   7  - emoji placeholder
 *   other - publish post
 */
public final class CreatePostClickListener implements View.OnClickListener {

    public final CreatePostActivity activity;

    /**
     * Fixed at construction. Values 0 to 7 pick a specific action, and every other value,
     * negatives included, publishes.
     */
    public final int action;

    public CreatePostClickListener(CreatePostActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        switch (action) {
            case 0: {
                CreatePostActivity activity = this.activity;
                int n = CreatePostActivity.ZERO_VALUE;
                activity.finish();
                return;
            }

            case 1: {
                CreatePostActivity activity = this.activity;
                // The picker's result is delivered to whatever callback the activity registered
                // for pickLauncher, not to this listener.
                activity.pickLauncher.launch(new Intent(activity, MediaPickerActivity.class));
                return;
            }

            case 2: {
                CreatePostActivity activity = this.activity;
                int n = CreatePostActivity.ZERO_VALUE;
                // The chosen topic is reported to a TopicSelectListener tagged 1, while case 3
                // builds its own sheet and uses tag 0.
                TopicSheets.showTopicSheet(
                        activity, new TopicSelectListener(activity, 1));
                return;
            }

            case 3: {
                final CreatePostActivity self = this.activity;
                int n = CreatePostActivity.ZERO_VALUE;
                final TopicSelectListener listener =
                        new TopicSelectListener(self, 0);
                // The keyboard is hidden before the sheet opens. This step is skipped when nothing
                // has focus, since there is then no window token to pass.
                android.view.View focus = self.getCurrentFocus();
                if (focus != null) {
                    Object service = self.getSystemService(
                            android.content.Context.INPUT_METHOD_SERVICE);
                    android.view.inputmethod.InputMethodManager imm =
                            service instanceof android.view.inputmethod.InputMethodManager
                                    ? (android.view.inputmethod.InputMethodManager) service
                                    : null;
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                }

                final android.view.View content =
                        android.view.LayoutInflater.from(self)
                                .inflate(R.layout.sheet_topic, null);
                final com.google.android.material.bottomsheet.BottomSheetDialog dialog =
                        new com.google.android.material.bottomsheet.BottomSheetDialog(self);
                dialog.setContentView(content);

                // Clears the background of the material bottom-sheet container so the inflated
                // layout's own background shows. The window and the container are each
                // null-checked.
                android.view.Window window = dialog.getWindow();
                if (window != null) {
                    android.view.View bsLayout = window.findViewById(
                            com.google.android.material.R.id.design_bottom_sheet);
                    if (bsLayout != null) {
                        bsLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                    }
                }

                final EditText sheetSearch = content.findViewById(R.id.sheetSearch);
                final android.view.ViewGroup sheetList = content.findViewById(R.id.sheetList);
                content.findViewById(R.id.sheetClose)
                        .setOnClickListener(
                                new DialogDismissListener(dialog, 5));

                // allTopics and first are mutable boxes shared by the text watcher, the loading
                // task and renderTopics. This lets topics loaded later be seen by searches typed
                // afterwards. The list starts empty and the flag starts true.
                final BitmapHolder allTopics = new BitmapHolder();
                allTopics.value = kotlin.collections.CollectionsKt.emptyList();
                final BooleanBox first = new BooleanBox();
                first.flag = true;
                sheetSearch.addTextChangedListener(
                        new InputTextWatcher(
                                sheetList,
                                allTopics,
                                self,
                                dialog,
                                listener,
                                first));

                // Topics load in the background into the shared boxes. Meanwhile the sheet is
                // rendered at once with the empty list and an empty query, then shown.
                RuntimeSupport.launchTask(31, null, new CircleRequestTask(
                        self, first, allTopics, sheetSearch, sheetList, dialog, listener,
                        1));

                TopicSheets.renderTopics(
                        sheetList, allTopics, self, dialog, listener, first, "");
                dialog.show();
                return;
            }

            case 4: {
                CreatePostActivity activity = this.activity;
                int n = CreatePostActivity.ZERO_VALUE;
                if (androidx.core.content.ContextCompat.checkSelfPermission(
                                activity, android.Manifest.permission.RECORD_AUDIO)
                        == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    // With the microphone permission already granted, the recorder opens directly.
                    // Otherwise the request goes through permissionLauncher, and no recorder is
                    // opened here.
                    activity.showVoiceRecordDialog();
                } else {
                    activity.permissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO);
                }
                return;
            }

            case 5: {
                CreatePostActivity activity = this.activity;
                // No clip means nothing to preview. A tap while a player exists stops playback
                // instead of starting a second player, so the same control toggles play and stop.
                if (activity.voicePath == null) {
                    return;
                }
                if (activity.voicePlayer != null) {
                    activity.stopVoicePlayback();
                    return;
                }
                String source = activity.draftContent;
                MediaPlayer player = new MediaPlayer();
                try {
                    // Prefer the local recording while it still exists, else stream the voice URL.
                    if (source != null && new File(source).exists()) {
                        player.setDataSource(source);
                    } else {
                        player.setDataSource(activity, Uri.parse(activity.voicePath));
                    }
                    // Playback starts only after asynchronous preparation finishes. Completion and
                    // errors both go through stopVoicePlayback. Returning true from the error
                    // listener marks the error handled, so the completion listener is not also
                    // called.
                    player.setOnPreparedListener(mp -> mp.start());
                    player.setOnCompletionListener(mp -> {
                        activity.stopVoicePlayback();
                        Toast.makeText(activity, "试听结束", Toast.LENGTH_SHORT)
                                .show();
                    });
                    player.setOnErrorListener((mp, i, ext) -> {
                        activity.stopVoicePlayback();
                        return true;
                    });
                    player.prepareAsync();
                    // The player is stored before preparation completes, so a tap during
                    // preparation already counts as playing and stops it.
                    activity.voicePlayer = player;
                    ((ImageView) activity.findViewById(R.id.postVoicePlayIcon))
                            .setImageResource(R.drawable.ic_voice_pause);
                } catch (Exception e) {
                    // On any setup failure the half-built player is released and the field
                    // cleared. The next tap then starts a fresh attempt instead of toggling off.
                    e.getMessage();
                    try { player.release(); } catch (Exception ignored) {}
                    activity.voicePlayer = null;
                    Toast.makeText(activity, "试听失败", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            case 6: {
                CreatePostActivity activity = this.activity;
                if (activity.voicePath == null) {
                    return;
                }
                // Playback of the discarded clip is stopped first. Then path, length and local
                // file are cleared before the voice UI is redrawn.
                activity.stopVoicePlayback();
                activity.voicePath = null;
                activity.voiceSeconds = 0;
                activity.draftContent = null;
                activity.refreshVoiceUi();
                Toast.makeText(activity, "已取消语音", Toast.LENGTH_SHORT).show();
                return;
            }

            case 7: {
                CreatePostActivity activity = this.activity;
                int n = CreatePostActivity.ZERO_VALUE;
                Toast.makeText(activity, "表情暂未支持", Toast.LENGTH_SHORT).show();
                return;
            }

            default: {
                final CreatePostActivity self = this.activity;
                int n = CreatePostActivity.ZERO_VALUE;
                SharedPreferences prefs = AppUtils.prefs;
                if (prefs == null) {
                    RuntimeSupport.throwUninitialized("prefs");
                }
                // Publishing needs a non-blank login token. Without one the user is prompted to
                // log in and no state changes.
                String token = prefs.getString("token", null);
                if (token == null || StringUtils.isBlank(token)) {
                    Toast.makeText(self, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                EditText titleView = self.titleInput;
                if (titleView == null) {
                    RuntimeSupport.throwUninitialized("titleInput");
                }
                String title = JsonUtils.getTrimmedText(titleView);
                EditText contentView = self.contentInput;
                if (contentView == null) {
                    RuntimeSupport.throwUninitialized("contentInput");
                }
                String content = JsonUtils.getTrimmedText(contentView);

                // The title is measured after trimming and must be 1 to 200 chars by
                // String.length(). For example, 201 characters is rejected with a toast.
                if (title.length() == 0) {
                    Toast.makeText(self, "标题不能为空", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                if (title.length() > 200) {
                    Toast.makeText(self, "标题最长200字", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // A post needs at least one of: text, picked images, pending videos or a non-blank
                // voice path. noVoice stays true when voicePath is null.
                String voice = self.voicePath;
                boolean noVoice = true;
                if (voice != null) {
                    noVoice = StringUtils.isBlank(voice);
                }
                if (content.length() == 0 && self.pickedUris.isEmpty()
                        && self.pendingItems.isEmpty() && noVoice) {
                    Toast.makeText(self, "内容不能为空", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                ArrayList<VideoItem> pending = self.pendingItems;
                // Failed items are checked before unfinished ones, so a failed upload is reported
                // even while other videos are still processing. A video counts as ready once its
                // url is set.
                if (pending != null && !pending.isEmpty()) {
                    for (VideoItem item : pending) {
                        if (item.failed) {
                            Toast.makeText(self,
                                    "有视频上传失败,请删除后重新添加",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    for (VideoItem item : pending) {
                        if (item.url == null) {
                            Toast.makeText(self, "还有视频在处理中,请稍候",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                // The button is disabled before the payload is built so repeated taps cannot
                // publish twice. Within this method it is re-enabled only in the branch where
                // another post is still publishing.
                self.publishButton.setEnabled(false);
                self.publishButton.setText("发送中…");

                // Builds one JSON object per ready video. Each has url and cover (empty when
                // missing); seconds is added only when positive, and width and height only when
                // both are positive. Items without a url are dropped. For example, a 1280x0 video
                // is sent with no size fields.
                ArrayList<JSONObject> cached = new ArrayList<>();
                try {
                    for (VideoItem item : self.pendingItems) {
                        JSONObject obj = new JSONObject();
                        if (item.url != null) {
                            obj.put("url", item.url);
                            String cover = item.cover;
                            if (cover == null) {
                                cover = "";
                            }
                            obj.put("cover", cover);
                            int seconds = item.seconds;
                            if (seconds > 0) {
                                obj.put("seconds", seconds);
                            }
                            int vw = item.width;
                            int vh = item.height;
                            if (vw > 0 && vh > 0) {
                                obj.put("width", vw);
                                obj.put("height", vh);
                            }
                        } else {
                            obj = null;
                        }
                        if (obj != null) {
                            cached.add(obj);
                        }
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                // With no images and no ready videos, the title, content and token go to an
                // UploadTask. This branch does not close the composer itself.
                if (self.pickedUris.isEmpty() && cached.isEmpty()) {
                    RuntimeSupport.launchTask(31, null, new UploadTask(
                            self, title, content, token, 6));
                    return;
                }
                // Only one publish may run in the service at a time. If one is running, the user
                // is told and the button is restored. The inner re-check skips starting the
                // service but still lets the composer close.
                boolean publishing = PostPublishService.isPublishing;
                if (!PostPublishService.isPublishing) {
                    int circleId = self.circleId;
                    ArrayList<Uri> images = new ArrayList<>(self.pickedUris);
                    String videosPayload = cached.toString();
                    String voiceUrl = self.voicePath;
                    int voiceSec = self.voiceSeconds;

                    RuntimeSupport.checkNotNullParameter(videosPayload, "videosPayload");
                    if (!PostPublishService.isPublishing) {
                        // The cover is the first picked image's URI string, else the first video's
                        // cover, else empty. A parse error leaves it empty. For example, no images
                        // and one video with cover c.jpg gives c.jpg.
                        String cover = "";
                        try {
                            JSONArray videosArray = new JSONArray(videosPayload);
                            if (!images.isEmpty()) {
                                cover = images.get(0).toString();
                            } else if (videosArray.length() > 0) {
                                JSONObject first = videosArray.optJSONObject(0);
                                if (first != null) {
                                    String c = first.optString("cover", "");
                                    if (c != null) {
                                        cover = c;
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }

                        // Title and cover are set as static fields on the service before it
                        // starts. The full post travels in the Intent extras.
                        PostPublishService.pendingTitle = title;
                        RuntimeSupport.checkNotNullParameter(cover, "<set-?>");
                        PostPublishService.coverImage = cover;

                        Intent intent = new Intent(self, PostPublishService.class);
                        intent.putExtra("circle_id", circleId);
                        intent.putExtra("title", title);
                        intent.putExtra("content", content);
                        intent.putExtra("images", images);
                        intent.putExtra("videos_payload", videosPayload);
                        intent.putExtra("voice_url", voiceUrl);
                        intent.putExtra("voice_seconds", voiceSec);
                        self.startService(intent);
                    }
                    // RESULT_OK is returned as soon as the service is asked to publish, before the
                    // upload has finished.
                    self.setResult(android.app.Activity.RESULT_OK);
                    self.finish();
                    return;
                }
                Toast.makeText(self, "上一条帖子还在发布中",
                        Toast.LENGTH_SHORT).show();
                self.publishButton.setEnabled(true);
                self.publishButton.setText("发布");
                return;
            }
        }
    }
}
