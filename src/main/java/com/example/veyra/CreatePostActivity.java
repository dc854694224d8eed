/*
 * This is the post-composition screen. It reads the circle id and name from the intent, wires each
 * tool button to CreatePostClickListener with a numeric action code, and shows pending videos
 * followed by picked images in a three-column grid. processVideoItem checks login, file size and
 * metadata for each video. Files over 50MB go straight to VideoUploadTask; smaller ones are
 * transcoded by Media3 to H.264/AAC, and CompleteListener hands the result to
 * CreatePostImageCallback. activeTranscoders is shared with CompleteListener and guarded by
 * synchronizing on the list itself; onDestroy cancels everything still in it. The voice bar and
 * the voice dialog take their state from voicePath and voiceSeconds.
 */
package com.example.veyra;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.effect.Presentation;
import androidx.media3.transformer.EditedMediaItem;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.io.File;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import unnamed.ActionClickListener;
import unnamed.AppUtils;
import unnamed.BitmapHolder;
import unnamed.BooleanBox;
import unnamed.ClickDispatcher;
import unnamed.CoroutineLauncher;
import unnamed.CreatePostClickListener;
import unnamed.CreatePostImageCallback;
import unnamed.DispatchTask;
import unnamed.Function0Runnable;
import com.bumptech.glide.RequestBuilder;
import unnamed.ListUtils;
import unnamed.MentionTextWatcher;
import unnamed.PostDraftMediaCallback;
import unnamed.RecorderDismissListener;
import unnamed.RuntimeSupport;
import unnamed.StringNumbersKt;
import unnamed.StringUtils;
import unnamed.TaskRunner;
import unnamed.TimeValue;
import unnamed.UriStreamOpener;
import unnamed.VideoItem;
import unnamed.VideoUploadTask;
import unnamed.VoiceRecordTouchListener;

/*  发帖页 - CreatePostActivity  */
public final class CreatePostActivity extends AppCompatActivity {
    public static final int ZERO_VALUE = 0;
    public TextView circleNameText;
    public String circleName="圈子";
    /**
     * A non-null value means a recording is attached; refreshVoiceUi and showVoiceRecordDialog
     * decide visibility from this field alone.
     */
    public String voicePath;
    public int voiceSeconds;
    /**
     * Stays null while nothing is playing; stopVoicePlayback releases the player and resets this
     * field to null.
     */
    public MediaPlayer voicePlayer;
    /** Tracks active Media3 Transformer instances so they can be cancelled when the activity is destroyed. */
    public final java.util.ArrayList<androidx.media3.transformer.Transformer> activeTranscoders =
            new java.util.ArrayList<>();

    public int circleId;
    public EditText titleInput, contentInput;
    public RecyclerView imageGrid;
    public TextView publishButton;
    public TextView storageBanner;
    public final ImagePickAdapter imageAdapter = new ImagePickAdapter();

    /**
     * Together with pendingItems this is the adapter's data: pending videos occupy the first
     * positions and picked images follow.
     */
    public final java.util.ArrayList<Uri> pickedUris = new java.util.ArrayList<>();
    public final java.util.ArrayList<VideoItem> pendingItems = new java.util.ArrayList<>();
    public String draftContent;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final TaskRunner layoutRefresher = new TaskRunner(this, 4);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post);
        // Falls back to 0 when the intent carries no circle id.
        circleId = getIntent().getIntExtra("circle_id", 0);
        String nameExtra = getIntent().getStringExtra("circle_name");
        circleName = nameExtra == null ? "圈子" : nameExtra;
        circleNameText = findViewById(R.id.circleNameText);
        titleInput = findViewById(R.id.titleInput);
        contentInput = findViewById(R.id.contentInput);
        BooleanBox watcherState = new BooleanBox();
        contentInput.addTextChangedListener(new MentionTextWatcher(watcherState, contentInput, this));
        // CreatePostClickListener tells the buttons apart only by these codes: 0 is back, 1 to 7
        // are the tool and voice-bar buttons, and 8 is publish.
        findViewById(R.id.toolImage).setOnClickListener(new CreatePostClickListener(this, 1));
        findViewById(R.id.toolAt).setOnClickListener(new CreatePostClickListener(this, 2));
        findViewById(R.id.toolTopic).setOnClickListener(new CreatePostClickListener(this, 3));
        findViewById(R.id.toolVoice).setOnClickListener(new CreatePostClickListener(this, 4));
        findViewById(R.id.postVoiceBar).setOnClickListener(new CreatePostClickListener(this, 5));
        findViewById(R.id.postVoiceRemove).setOnClickListener(new CreatePostClickListener(this, 6));
        findViewById(R.id.toolEmoji).setOnClickListener(new CreatePostClickListener(this, 7));
        publishButton = findViewById(R.id.publishBtn);
        imageGrid = findViewById(R.id.imageGrid);
        circleNameText.setText("圈子:" + circleName);
        ((TextView) findViewById(R.id.backBtn)).setOnClickListener(new CreatePostClickListener(this, 0));
        // Three columns; onBindViewHolder sizes each tile from a third of the screen width to
        // match.
        imageGrid.setLayoutManager(new GridLayoutManager(this, 3));
        imageGrid.setAdapter(imageAdapter);
        publishButton.setOnClickListener(new CreatePostClickListener(this, 8));
        storageBanner = findViewById(R.id.storageStatusBanner);
        // Posted rather than run inline, so it runs on a later main-loop pass after onCreate
        // returns; onDestroy removes any pending post.
        mainHandler.post(layoutRefresher);
    }

    @Override public final void onDestroy() {
        // Removes only a still-pending post of the runner, so it cannot run against a destroyed
        // activity.
        mainHandler.removeCallbacks(layoutRefresher);
        stopVoicePlayback();
        /* Cancel all in-flight Media3 transcode tasks. */
        synchronized (activeTranscoders) {
            for (androidx.media3.transformer.Transformer t : activeTranscoders) {
                try { t.cancel(); } catch (Exception ignored) {}
            }
            activeTranscoders.clear();
        }
        super.onDestroy();
    }

    /*
     * ========================= Media3 Transformer =========================
     * Strategy notes:
     *   1. Use Presentation.createForHeight(720) to downscale and H.264 encode.
     *   2. Files larger than 50MB skip transcoding and are handed to VideoUploadTask.
     */
    public final void processVideoItem(VideoItem item) {
        Uri uri = item.uri;
        // A missing or empty token stops processing before any file access and drops the item from
        // the grid.
        String token = AppUtils.prefs.getString("token", null);
        if (token == null || StringUtils.isEmpty(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            pendingItems.remove(item);
            // Every rejection path removes the item and notifies the adapter so the grid never
            // shows a video that will not be processed.
            imageAdapter.notifyDataSetChanged();
            return;
        }
        // -1 means the size is unknown. Both size checks use >, so an unknown size passes the 4GB
        // check and takes the transcode path, not the raw upload.
        long fileSize = -1;
        try {
            AssetFileDescriptor afd = getContentResolver().openAssetFileDescriptor(uri, "r");
            if (afd != null) {
                long length;
                try {
                    length = afd.getLength();
                } catch (Throwable t) {
                    // The descriptor is closed with the original failure attached and then
                    // rethrown; the outer catch swallows it, leaving fileSize at -1.
                    RuntimeSupport.closeFinally(afd, t);
                    throw t;
                }
                afd.close();
                fileSize = length;
            }
        } catch (Exception ignored) {}
        // The long literal keeps the product at 4,294,967,296 bytes; in int arithmetic
        // 4*1024*1024*1024 would wrap to 0.
        if (fileSize > 4L * 1024 * 1024 * 1024) {
            Toast.makeText(this, "视频不能超过 4GB", Toast.LENGTH_SHORT).show();
            pendingItems.remove(item);
            imageAdapter.notifyDataSetChanged();
            return;
        }
        android.media.MediaMetadataRetriever mmr = new android.media.MediaMetadataRetriever();
        BitmapHolder posterRef = new BitmapHolder();
        int dur = 0, fw = 0, fh = 0;
        try {
            mmr.setDataSource(this, uri);

            String d = mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            Long durMs = d != null ? StringNumbersKt.parseLongOrNull(d) : null;
            // The cast applies to the millisecond value before the integer division, so 2500 ms
            // gives 2 s and anything under 1000 ms gives 0.
            dur = (int) (durMs != null ? durMs : 0L) / 1000;
            String w = mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            Integer wv = w != null ? StringNumbersKt.parseIntOrNull(w) : null;
            fw = wv != null ? wv : 0;
            String h = mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            Integer hv = h != null ? StringNumbersKt.parseIntOrNull(h) : null;
            fh = hv != null ? hv : 0;

            String rotStr = mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            Integer rv = rotStr != null ? StringNumbersKt.parseIntOrNull(rotStr) : null;
            int rot = rv != null ? rv : 0;
            // For a rotation of 90 or 270 the width and height are swapped to describe the
            // displayed frame; for example, 1920x1080 at 90 becomes 1080x1920.
            if (rot == 90 || rot == 270) { int t = fw; fw = fh; fh = t; }
            if (dur >= 1) {
                // The poster is the sync frame closest to the start, and it is fetched only when a
                // usable duration was read.
                posterRef.value = mmr.getFrameAtTime(0L, android.media.MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
        } catch (Exception ignored) {
        } finally {
            try {
                // release runs even when probing failed; anything it throws is rethrown unchecked
                // through sneakyThrow.
                mmr.release();
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }
        // The probed values are stored on the item even when the duration check below then rejects
        // it.
        item.seconds = dur;
        item.width = fw;
        item.height = fh;
        // This catches missing metadata, unparsable values, any probing exception (which leaves
        // dur at 0) and clips shorter than one second.
        if (dur < 1) {
            Toast.makeText(this, "无法读取视频时长(文件可能损坏)", Toast.LENGTH_SHORT).show();
            pendingItems.remove(item);
            imageAdapter.notifyDataSetChanged();
            return;
        }
        // 大于 50MB 的视频跳过转码
        long RAW_UPLOAD_THRESHOLD = 50L * 1024 * 1024;
        if (fileSize > RAW_UPLOAD_THRESHOLD) {
            android.graphics.Bitmap fPoster = (android.graphics.Bitmap) posterRef.value;
            long rawFSize = fileSize;
            Uri rawUri = uri;
            // The key combines the URI hash with the byte size, so the same URI with a different
            // size gets a different key.
            String cacheKey = "raw" + rawUri.hashCode() + "_" + rawFSize;
            UriStreamOpener streamOpener = new UriStreamOpener(this, rawUri, 1);
            CoroutineLauncher.launch(31, null, new VideoUploadTask(
                    fPoster, token, this, cacheKey, rawFSize, item, streamOpener, null
            ));
            // Returning here keeps large files from ever reaching the Transformer setup below.
            return;
        }

        // The callback captures the token, the poster holder, the size and the URI so they are
        // still available when the export finishes.
        CreatePostImageCallback callback = new CreatePostImageCallback(this, item, token, posterRef, fileSize, uri);
        // The name depends only on the URI hash, so processing the same URI again writes to the
        // same cache file.
        File outputFile = new File(getCacheDir(), "tc_" + uri.hashCode() + ".mp4");
        androidx.media3.transformer.DefaultEncoderFactory encoderFactory =
                new androidx.media3.transformer.DefaultEncoderFactory.Builder(this)
                        .setRequestedVideoEncoderSettings(
                                new androidx.media3.transformer.VideoEncoderSettings.Builder()
                                        .setBitrate(1_500_000)
                                        .build())
                        .build();
        androidx.media3.transformer.Transformer transformer =
                new androidx.media3.transformer.Transformer.Builder(this)
                        .setVideoMimeType("video/avc")
                        .setAudioMimeType("audio/mp4a-latm")
                        .setEncoderFactory(encoderFactory)
                        .build();
        // Registered before start so that onDestroy can cancel it at any point; CompleteListener
        // removes it when the export ends.
        synchronized (activeTranscoders) { activeTranscoders.add(transformer); }
        // 缩到 720p 高度
        androidx.media3.transformer.Effects effects = new androidx.media3.transformer.Effects(
                CollectionsKt.emptyList(),
                ListUtils.listOf(Presentation.createForHeight(720)));
        EditedMediaItem editedItem = new EditedMediaItem.Builder(MediaItem.fromUri(uri)).setEffects(effects).build();
        // The listener is attached before start, so neither the completion nor the error callback
        // can be missed.
        transformer.addListener(new CompleteListener(this, callback, outputFile, transformer));
        transformer.start(editedItem, outputFile.getAbsolutePath());
    }

    /** Runs the specified action on the main thread; no-op if the activity is already destroyed or finishing. */
    public final void postToUiThread(Function0 function) {
        // Checking isDestroyed and isFinishing drops work that arrives from background tasks after
        // the screen is closing.
        if (!isDestroyed() && !isFinishing()) runOnUiThread(new Function0Runnable(function, 1));
    }

    /**
     * A progress of -1 together with failed=true makes the adapter show the failure tag unless a
     * cover has already arrived.
     */
    public static final void markUploadFailed(VideoItem item, CreatePostActivity activity, String msg) {
        item.failed = true;
        item.progress = -1;
        activity.postToUiThread(new DispatchTask(6, msg, activity));
    }

    public final void showVoiceRecordDialog() {
        final String _tk = AppUtils.prefs.getString("token", null);
        // Same login check as processVideoItem; without a token the dialog is never built.
        if (_tk == null || StringUtils.isEmpty(_tk)) { Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show(); return; }
        // These mutable holders are shared with VoiceRecordTouchListener and ActionClickListener,
        // so the listeners and this method see the same state.
        final BooleanBox canceled = new BooleanBox();
        final BooleanBox recording = new BooleanBox();
        final TimeValue startTs = new TimeValue();
        final BitmapHolder dlgRef = new BitmapHolder();
        // In this method the limit is used only in the hint text.
        final int MAX_SECONDS = 600;

        float density = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        // 20dp converted to pixels; at density 3 this is 60px, and the bottom padding is half
        // that.
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding / 2);

        final TextView hint = new TextView(this);
        hint.setText("按住按钮说话,松开发送;上滑取消。最长 " + MAX_SECONDS + " 秒。");
        hint.setTextSize(13);
        hint.setTextColor(Color.parseColor("#888888"));

        final Button recordBtn = new Button(this);
        recordBtn.setText("按住 说话");

        final Button deleteBtn = new Button(this);
        deleteBtn.setText("删除已录语音");
        // The delete button appears only when a recording already exists.
        deleteBtn.setVisibility(voicePath == null ? android.view.View.GONE : android.view.View.VISIBLE);
        deleteBtn.setOnClickListener(new ActionClickListener(6, this, dlgRef));

        box.addView(hint);
        box.addView(recordBtn);
        box.addView(deleteBtn);

        recordBtn.setOnTouchListener(new VoiceRecordTouchListener(startTs, recording, this, canceled, recordBtn, dlgRef));

        android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(this)
                .setTitle("帖子语音")
                .setView(box);
        android.app.Dialog dlg = b.create();
        // The listeners received dlgRef while it was still empty; it is filled here, before show,
        // so they can reach the dialog once touched.
        dlgRef.value = dlg;
        dlg.setOnDismissListener(new RecorderDismissListener());
        ((AlertDialog) dlgRef.value).show();
    }

    /** Inserts text at the current cursor position, clamping to valid bounds. */
    public final void insertAtCursor(String text) {
        // The clamp keeps the insertion point within 0..length; a selection start of -1 becomes 0.
        int start = AppUtils.clampInt(contentInput.getSelectionStart(), 0,
                contentInput.getText().length());
        contentInput.getText().insert(start, text);
        // Moves the cursor to just after the inserted text.
        contentInput.setSelection(start + text.length());
    }

    public final void refreshVoiceUi() {
         ImageView voiceIcon = findViewById(R.id.toolVoice);
        // The tint marks the voice tool while a recording is attached.
        if (voicePath != null) voiceIcon.setColorFilter(Color.parseColor("#0E9384"), PorterDuff.Mode.SRC_IN);
        else voiceIcon.clearColorFilter();
         View postVoiceBar = findViewById(R.id.postVoiceBar);
        if (voicePath != null) {
            ((TextView) findViewById(R.id.postVoiceLenText)).setText("语音 " + voiceSeconds + "s");
            View sp = findViewById(R.id.postVoiceSpacer);
            android.view.ViewGroup.LayoutParams lp2 = sp.getLayoutParams();
            // The spacer grows 8dp per second, capped at 180dp: 10 s gives 80dp, and 30 s would
            // give 240dp but is capped at 180dp.
            lp2.width = (int) (AppUtils.clampInt(voiceSeconds * 8, 0, 180) * getResources().getDisplayMetrics().density);
            sp.setLayoutParams(lp2);
            postVoiceBar.setVisibility(View.VISIBLE);
        } else {
            postVoiceBar.setVisibility(View.GONE);
        }
    }

    public final void stopVoicePlayback() {
        if (voicePlayer != null) {
            // stop and release are guarded separately, so release still runs when stop throws.
            try { voicePlayer.stop(); } catch (Exception ignored) {}
            try { voicePlayer.release(); } catch (Exception ignored) {}
        }
        // Reset even when no player existed, so the field is always null after this call.
        voicePlayer = null;
        // The icon may not be found, so the lookup is null-checked before the image is reset.
        ImageView playIcon = findViewById(R.id.postVoicePlayIcon);
        if (playIcon != null) playIcon.setImageResource(R.drawable.ic_voice_play);
    }

    /**
     * These are field initializers, so registration happens during construction, before the
     * activity starts, which the Activity Result API requires.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PostDraftMediaCallback(this, 0));
    public final ActivityResultLauncher<Intent> pickLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PostDraftMediaCallback(this, 1));

    {
        // The multi-select launcher is registered but not kept.
        registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), new PostDraftMediaCallback(this, 2));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    public final class ImagePickAdapter extends RecyclerView.Adapter<ImagePickAdapter.VH> {
        public final class VH extends RecyclerView.ViewHolder {
            public final ImageView pickImage;
            public final TextView pickAdd, pickVideoTag;
            public final ImageView pickDelete;
             public VH(View v) {
                super(v);
                pickImage = v.findViewById(R.id.pickImage);
                pickAdd = v.findViewById(R.id.pickAdd);
                pickDelete = v.findViewById(R.id.pickDelete);
                pickVideoTag = v.findViewById(R.id.pickVideoTag);
            }
        }
        @Override public final VH onCreateViewHolder( ViewGroup p, int t) { return new VH(LayoutInflater.from(p.getContext()).inflate(R.layout.item_image_picker, p, false)); }

        @Override
        public final void onBindViewHolder( final VH h, final int position) {
            // Tile height is a third of the screen width minus 8px; on a 1080px-wide screen this
            // is 352px.
            final int imgW = getResources().getDisplayMetrics().widthPixels / 3 - 8;
            java.util.ArrayList<VideoItem> pending2 = pendingItems;
            java.util.ArrayList<Uri> picked2 = pickedUris;
            // Positions below the pending count are videos; the ones after them are picked images.
            if (position < pending2.size()) {
                VideoItem vi = pending2.get(position);
                h.pickAdd.setVisibility(View.GONE);
                h.pickDelete.setVisibility(View.VISIBLE);
                h.pickVideoTag.setVisibility(View.VISIBLE);
                String tag;
                // The order matters: an uploaded cover wins over failure, and failure wins over
                // progress. A progress of 100 or more means the upload finished but the server is
                // still working.
                if (vi.cover != null) {
                    tag = "▶ " + vi.seconds + "s";
                }else if(vi.failed){
                    tag = "上传失败";
                }else if (vi.progress >= 100) {
                    tag = "服务器处理中…";
                } else if (vi.progress >= 0) {
                    tag = "上传中 " + vi.progress + "%";
                } else {
                    tag = "处理中…";
                }
                h.pickVideoTag.setText(tag);
                ((RequestBuilder) com.bumptech.glide.Glide.with(h.pickImage).load(vi.uri).centerCrop()).into(h.pickImage);
                h.pickImage.getLayoutParams().height = imgW;
                // The delete handler gets the holder so it can work out the holder's position when
                // clicked.
                h.pickDelete.setOnClickListener(new ActionClickListener(7, h, CreatePostActivity.this));
                return;
            }
            // For example, with 2 pending videos, position 3 maps to picked image index 1.
            int imgIdx = position - pending2.size();
            // An index outside the list returns before the holder is changed, leaving its previous
            // content.
            if (imgIdx < 0 || imgIdx >= picked2.size()) return;
            Uri uri = picked2.get(imgIdx);
            h.pickAdd.setVisibility(View.GONE);
            h.pickDelete.setVisibility(View.VISIBLE);
            h.pickVideoTag.setVisibility(View.GONE);
            ((RequestBuilder) com.bumptech.glide.Glide.with(h.pickImage).load(uri).centerCrop()).into(h.pickImage);
            h.pickImage.getLayoutParams().height = imgW;
            h.pickDelete.setOnClickListener(new ClickDispatcher(2, h, CreatePostActivity.this, this));
        }
        @Override public final int getItemCount() {
            // The sum matches the two position ranges onBindViewHolder expects.
            return pickedUris.size()+pendingItems.size();
        }
    }

}
