package com.example.veyra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.Intrinsics;
import unnamed.VeyraApi;

/** Job 9 (create and publish a post: text with topic and mention, images, video, voice) and job 29 (media picker). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CreatePostJobsTest {
    private StubServer server;
    private String token;
    private int circleId;
    private CircleDetailActivity circle;
    private Intent composeIntent;

    @Before
    public void openCircle() throws Exception {
        server = TestServer.start();
        JSONObject session = TestServer.register("poster");
        AppUtils.saveSession(session);
        token = session.getString("token");
        circleId = VeyraApi.postJson("/api/circles/apply", token, new JSONObject().put("name", "猫咪圈")).data.getInt("id");
        circle = Robolectric.buildActivity(CircleDetailActivity.class,
                new Intent().putExtra("circle_id", circleId).putExtra("circle_name", "猫咪圈")).setup().get();
        // The first load lands before any publish reloads the circle; otherwise its empty list could replace the new post.
        TestServer.await(() -> circle.postCountView.getText().length() > 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void textPostWithTopicAndMention() throws Exception {
        VeyraApi.postJson("/api/posts", token, new JSONObject().put("circle_id", circleId).put("title", "#晒猫# 第一帖").put("content", "x"));
        CreatePostActivity composer = compose();
        composer.findViewById(R.id.toolTopic).performClick();
        ViewGroup sheetList = ShadowDialog.getLatestDialog().findViewById(R.id.sheetList);
        waitFor(() -> {
            TextView name = sheetList.getChildCount() == 0 ? null : sheetList.getChildAt(0).findViewById(R.id.sheetItemMain);
            return name != null && "#晒猫".equals(name.getText().toString());
        });
        sheetList.getChildAt(0).performClick();
        assertEquals("#晒猫# ", composer.contentInput.getText().toString());
        composer.findViewById(R.id.toolAt).performClick();
        Dialog atSheet = ShadowDialog.getLatestDialog();
        ((EditText) atSheet.findViewById(R.id.sheetSearch)).setText("poster");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ViewGroup users = atSheet.findViewById(R.id.sheetList);
        waitFor(() -> users.getChildCount() > 0);
        users.getChildAt(0).performClick();
        assertEquals("#晒猫# @poster ", composer.contentInput.getText().toString());

        publish(composer, "今天的猫", null);
        waitFor(composer::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        shadowOf(circle).receiveResult(composeIntent, Activity.RESULT_OK, null);
        JSONObject post = shownInCircle("今天的猫");
        assertEquals("#晒猫# @poster", post.getString("content"));
    }

    @Test
    public void emptyTitleIsRefused() throws Exception {
        CreatePostActivity composer = compose();
        publish(composer, "  ", "只有内容");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(composer.isFinishing());
        assertEquals(0, posts().length());
    }

    @Test
    public void twoImagesPublishWithProgressInCircle() throws Exception {
        CreatePostActivity composer = compose();
        pick(composer, "image_uris", image("a.png"), image("b.png"));
        assertEquals(2, composer.imageAdapter.getItemCount());
        publish(composer, "两张图", "看图");
        assertTrue(composer.isFinishing());
        runPublishService();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // The card showed the publish while it ran and is gone now that it is done.
        assertEquals("两张图", ((TextView) circle.findViewById(R.id.publishTitle)).getText().toString());
        assertEquals("发布中…", ((TextView) circle.findViewById(R.id.publishStatus)).getText().toString());
        assertEquals(View.GONE, circle.findViewById(R.id.publishProgressCard).getVisibility());
        JSONArray images = shownInCircle("两张图").getJSONArray("images");
        assertEquals(2, images.length());
        assertTrue(images.getString(0).contains("/uploads/"));
        // The row's thumbnail shows the first image, fetched from the server by Glide and cropped to 600x400.
        int position = circle.postAdapter.posts.indexOf(shownInCircle("两张图"));
        ImageView[] thumb = new ImageView[1];
        waitFor(() -> {
            RecyclerView.ViewHolder row = circle.postList.findViewHolderForAdapterPosition(position);
            thumb[0] = row != null ? ((PostAdapter.VH) row).thumbImage : null;
            return thumb[0] != null && thumb[0].getDrawable() instanceof BitmapDrawable;
        });
        Bitmap shown = ((BitmapDrawable) thumb[0].getDrawable()).getBitmap();
        assertEquals(600, shown.getWidth());
        assertEquals(400, shown.getHeight());
    }

    @Test
    public void videoIsTranscodedUploadedAndPublished() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File clip = new File(app.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), "fake mp4 bytes for the copy-through transformer".getBytes());
        Uri uri = Uri.fromFile(clip);
        DataSource source = DataSource.toDataSource(app, uri);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "3500");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addFrame(source, 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));

        CreatePostActivity composer = compose();
        pick(composer, "video_uris", uri);
        waitFor(() -> composer.pendingItems.get(0).url != null);
        publish(composer, "一段视频", "");
        runPublishService();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject video = shownInCircle("一段视频").getJSONArray("videos").getJSONObject(0);
        assertEquals(3, video.getInt("seconds"));
        assertEquals(1280, video.getInt("width"));
        assertTrue(video.getString("cover").contains("/uploads/"));
        try (InputStream uploaded = new URL(video.getString("url")).openStream()) {
            assertEquals(new String(Files.readAllBytes(clip.toPath())), new String(uploaded.readAllBytes()));
        }
    }

    @Test
    public void voicePostSendsTheUploadedVoice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CreatePostActivity composer = compose();
        composer.findViewById(R.id.toolVoice).performClick();
        LinearLayout box = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        View record = box.getChildAt(1);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 900, 0));
        Files.write(Intrinsics.recordFile.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 50, 900, 0));
        waitFor(() -> composer.voicePath != null);
        assertEquals(3, composer.voiceSeconds);
        assertEquals(View.VISIBLE, composer.findViewById(R.id.postVoiceBar).getVisibility());

        publish(composer, "一段语音", null);
        waitFor(composer::isFinishing);
        shadowOf(circle).receiveResult(composeIntent, Activity.RESULT_OK, null);
        JSONObject post = shownInCircle("一段语音");
        assertEquals(composer.voicePath, post.getString("voice_url"));
        assertTrue(post.getString("voice_url").contains("/uploads/"));
        assertEquals(3, post.getInt("voice_seconds"));
    }

    @Test
    public void pickerReturnsTheChosenMedia() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MediaPickerActivity.requiredPermissions);
        Robolectric.setupContentProvider(Gallery.class, "media");
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class).setup().get();
        picker.doneButton.performClick();
        assertEquals("还没有选择媒体", ShadowToast.getTextOfLatestToast());
        waitFor(() -> picker.mediaAdapter.getItemCount() == 2);
        row(picker.mediaGrid, 1).performClick();
        picker.tabVideo.performClick();
        waitFor(() -> picker.pendingItems.size() == 2);
        row(picker.mediaGrid, 0).performClick();
        assertEquals("完成(2)", picker.doneButton.getText().toString());
        picker.doneButton.performClick();

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(Uri.parse("content://media/external/images/media/1")), result.getParcelableArrayListExtra("image_uris"));
        assertEquals(Arrays.asList(Uri.parse("content://media/external/video/media/2")), result.getParcelableArrayListExtra("video_uris"));
    }

    /** The gallery the picker reads: two items, newest (2) first. */
    public static final class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            cursor.addRow(new Object[]{2L});
            cursor.addRow(new Object[]{1L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Opens the composer from the circle's new-post button. */
    private CreatePostActivity compose() {
        circle.findViewById(R.id.fabCreatePost).performClick();
        composeIntent = shadowOf(circle).getNextStartedActivity();
        assertEquals(CreatePostActivity.class.getName(), composeIntent.getComponent().getClassName());
        return Robolectric.buildActivity(CreatePostActivity.class, composeIntent).setup().get();
    }

    /** The media tool opens the picker; the picker's result carries the uris. */
    private static void pick(CreatePostActivity composer, String extra, Uri... uris) {
        composer.findViewById(R.id.toolImage).performClick();
        Intent opened = shadowOf(composer).getNextStartedActivity();
        assertEquals(MediaPickerActivity.class.getName(), opened.getComponent().getClassName());
        shadowOf(composer).receiveResult(opened, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(extra, new ArrayList<>(Arrays.asList(uris))));
    }

    private static void publish(CreatePostActivity composer, String title, String content) {
        composer.titleInput.setText(title);
        if (content != null) composer.contentInput.setText(content);
        composer.publishButton.performClick();
    }

    /** The service the composer started runs its command. */
    private static void runPublishService() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PostPublishService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(PostPublishService.class, started).create().startCommand(0, 1);
    }

    private static Uri image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private JSONArray posts() throws Exception {
        return VeyraApi.getRequest("/api/circles/" + circleId + "/posts", token).data.getJSONArray("list");
    }

    /** Waits until the circle screen lists the post with that title, and returns it. */
    private JSONObject shownInCircle(String title) throws Exception {
        JSONObject[] found = new JSONObject[1];
        waitFor(() -> {
            for (Object item : circle.postAdapter.posts) {
                if (title.equals(((JSONObject) item).optString("title"))) found[0] = (JSONObject) item;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lays the grid out at phone size and returns the row at that position. */
    private static View row(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        TestServer.await(condition);
    }
}
