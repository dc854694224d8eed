package com.example.veyra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.FeedLoadState;
import unnamed.VeyraApi;

/** Feed and post jobs (jobs 3-8, 31-34): home feed, post detail, floors, replies, report, tip, stickers, topics, video, gallery, saving media. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeedPostJobsTest {
    private StubServer server;
    private String author;
    private int circleId;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        author = TestServer.register("author").getString("token");
        circleId = VeyraApi.postJson("/api/circles/apply", author, new JSONObject().put("name", "猫咪圈")).data.getInt("id");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int post(String title, String content) throws Exception {
        return VeyraApi.createPost(circleId, title, content, new java.util.ArrayList(), author, new java.util.ArrayList(), null, 0).data.getInt("id");
    }

    /** Logs a new user in (the session AppUtils.saveSession keeps) and returns the token. */
    private static String login(String name) throws Exception {
        JSONObject session = TestServer.register(name);
        AppUtils.saveSession(session);
        return session.getString("token");
    }

    /** Lays a list out at phone size, so its rows exist and it can scroll. */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static PostDetailActivity open(int postId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("post_id", postId);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        TestServer.await(() -> detail.postJson != null);
        return detail;
    }

    @Test
    public void feedShowsServerPostsAndLoadsMore() throws Exception {
        for (int i = 1; i <= 12; i++) post("帖子" + i, "内容" + i);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFeedFragment feed = (HomeFeedFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        TestServer.await(() -> feed.postAdapter.items.size() == 10);
        assertEquals(12, feed.totalCount);
        assertTrue(feed.postAdapter.items.get(0).optString("title").startsWith("帖子"));
        PostTiebaAdapter.VH row = (PostTiebaAdapter.VH) feed.postAdapter.onCreateViewHolder(feed.feedList, 0);
        feed.postAdapter.bindPost(row, feed.postAdapter.items.get(0), false);
        row.itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(feed.postAdapter.items.get(0).optInt("id"), opened.getIntExtra("post_id", 0));

        layout(feed.feedList);
        feed.feedList.scrollBy(0, 100_000);
        TestServer.await(() -> feed.postAdapter.items.size() == 12);
        assertEquals(2, feed.page);
    }

    @Test
    public void feedThatFailsToLoadRetriesOnTap() throws Exception {
        post("重试后可见", "正文");
        String url = AppUtils.prefs.getString("server_url", "");
        AppUtils.prefs.edit().putString("server_url", "http://127.0.0.1:1").commit(); // nothing listens there
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFeedFragment feed = (HomeFeedFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        TestServer.await(() -> feed.state == FeedLoadState.ERROR);
        AppUtils.prefs.edit().putString("server_url", url).commit();
        feed.statusText.performClick();
        TestServer.await(() -> feed.state == FeedLoadState.CONTENT && feed.postAdapter.items.size() == 1);
    }

    @Test
    public void likeAPost() throws Exception {
        int postId = post("可以点赞", "正文");
        login("liker");
        PostDetailActivity detail = open(postId);
        assertEquals("0", detail.likeBtn.getText().toString());

        detail.likeBtn.performClick();
        assertEquals("1", detail.likeBtn.getText().toString());
        TestServer.await(() -> VeyraApi.getRequest("/api/posts/" + postId, null).data.optInt("like_count") == 1);

        // A dislike withdraws the like, on the server too: the reopened post shows dislike 1, like 0.
        detail.dislikeBtn.performClick();
        TestServer.await(() -> VeyraApi.getRequest("/api/posts/" + postId, null).data.optInt("dislike_count") == 1);
        PostDetailActivity reopened = open(postId);
        assertEquals("0", reopened.likeBtn.getText().toString());
        assertEquals("1", reopened.dislikeBtn.getText().toString());
    }

    @Test
    public void feedRowDislikeWithdrawsTheLike() throws Exception {
        int postId = post("行内点踩", "正文");
        login("rowvoter");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFeedFragment feed = (HomeFeedFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        TestServer.await(() -> feed.postAdapter.items.size() == 1);
        PostTiebaAdapter.VH row = (PostTiebaAdapter.VH) feed.postAdapter.onCreateViewHolder(feed.feedList, 0);
        feed.postAdapter.bindPost(row, feed.postAdapter.items.get(0), false);
        row.likeCell.performClick();
        TestServer.await(() -> VeyraApi.getRequest("/api/posts/" + postId, null).data.optInt("like_count") == 1);

        row.dislikeCell.performClick();
        assertEquals("0", row.likeCount.getText().toString());
        assertEquals("1", row.dislikeCount.getText().toString());
        TestServer.await(() -> VeyraApi.getRequest("/api/posts/" + postId, null).data.optInt("like_count") == 0);
    }

    @Test
    public void replyWithAFloor() throws Exception {
        int postId = post("回帖", "正文");
        login("floorer");
        PostDetailActivity detail = open(postId);
        detail.replyInput.setText("沙发");
        detail.sendReplyButton.performClick();
        TestServer.await(() -> detail.floorContainer.getChildCount() == 1);
        TextView content = detail.floorContainer.getChildAt(0).findViewById(R.id.floorContent);
        assertEquals("沙发", content.getText().toString());
    }

    @Test
    public void replyToAFloor() throws Exception {
        int postId = post("楼中楼", "正文");
        VeyraApi.createFloor(postId, "一楼", author, null, 0, null, null, 504);
        login("replier");
        PostDetailActivity detail = open(postId);
        TestServer.await(() -> detail.floorContainer.getChildCount() == 1);
        detail.floorContainer.getChildAt(0).findViewById(R.id.floorReplyBtn).performClick();
        ReplyBottomSheet sheet = detail.bottomSheet;
        TestServer.await(() -> sheet.isShowing() && !"加载中…".contentEquals(sheet.emptyView.getText()));

        sheet.inputField.setText("同意");
        sheet.sendButton.performClick();
        TestServer.await(() -> sheet.replies.size() == 1);
        assertEquals("同意", sheet.replies.get(0).optString("content"));
    }

    @Test
    public void reportNeedsAReason() throws Exception {
        int postId = post("举报", "正文");
        login("reporter");
        PostDetailActivity detail = open(postId);
        detail.postReportButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TestServer.await(dialog::isShowing);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("举报理由不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) shadowOf(dialog).getView()).setText("广告");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "举报已提交,感谢反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tipAPost() throws Exception {
        int postId = post("打赏", "正文");
        String fan = login("tipper");
        VeyraApi.postJson("/api/user/checkin", fan, new JSONObject());
        PostDetailActivity detail = open(postId);
        detail.tipButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.tipAmountInput);
        amount.setText("2000");
        dialog.findViewById(R.id.tipConfirmBtn).performClick();
        assertEquals("打赏积分需在 1~1000 之间", ((TextView) dialog.findViewById(R.id.tipHintText)).getText().toString());

        dialog.findViewById(R.id.tipQuick10).performClick();
        amount.setText("5");
        dialog.findViewById(R.id.tipConfirmBtn).performClick();
        TestServer.await(() -> "打赏成功,帖子热度 +5".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, VeyraApi.getRequest("/api/user/checkin", fan).data.optInt("points"));
    }

    @Test
    public void addAndPickASticker() throws Exception {
        int postId = post("表情", "正文");
        String token = login("stickerer");
        PostDetailActivity detail = open(postId);
        detail.findViewById(R.id.inputExpandBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.plusSticker).performClick();
        layout(detail.stickerPanelGrid);

        detail.stickerPanelGrid.findViewHolderForAdapterPosition(0).itemView.performClick();
        File gif = File.createTempFile("sticker", ".gif");
        Files.write(gif.toPath(), new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, (byte) 0xff, (byte) 0xff,
                (byte) 0xff, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'});
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gif)));
        TestServer.await(() -> detail.stickerAdapter.stickers.size() == 1);
        layout(detail.stickerPanelGrid);
        assertEquals(1, VeyraApi.getRequest("/api/user/stickers", token).data.getJSONArray("list").length());

        detail.stickerPanelGrid.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestServer.await(() -> detail.floorContainer.getChildCount() == 1);
        JSONArray floors = VeyraApi.getPostFloors(postId, 1).data.getJSONArray("list");
        assertTrue(floors.getJSONObject(0).optString("sticker_url").contains("/uploads/"));
    }

    @Test
    public void openATopic() throws Exception {
        post("话题帖", "今天 #猫咪# 很乖");
        post("无关帖", "别的");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicPostsActivity.class).putExtra("topic_name", "猫咪");
        TopicPostsActivity topic = Robolectric.buildActivity(TopicPostsActivity.class, intent).setup().get();
        TestServer.await(() -> topic.adapter.items.size() == 1);
        assertEquals("话题帖", topic.adapter.items.get(0).optString("title"));
    }

    @Test
    public void playAVideoUrl() throws Exception {
        String url = VeyraApi.baseUrl() + "/api/media/video?u=" + Uri.encode("http://x/uploads/v.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("url", url);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView view = player.findViewById(R.id.videoView);
        assertEquals(url, shadowOf(view).getVideoURIString());
        assertFalse(player.isFinishing());

        VideoPlayerActivity empty = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        assertEquals("视频地址无效", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        // A post's own video plays through the server's video proxy.
        java.util.List videos = new java.util.ArrayList();
        videos.add(new JSONObject().put("url", "/uploads/v.mp4").put("seconds", 3));
        int postId = VeyraApi.createPost(circleId, "视频帖", "看视频", new java.util.ArrayList(), author, videos, null, 0).data.getInt("id");
        PostDetailActivity detail = open(postId);
        detail.mainPlayBtn.performClick();
        assertEquals(VeyraApi.baseUrl() + "/api/media/video?u=" + Uri.encode(VeyraApi.baseUrl() + "/uploads/v.mp4"),
                String.valueOf(detail.mainPlayer.getCurrentMediaItem().localConfiguration.uri));
    }

    /** Where MediaSaver's first MediaStore entry in that collection is written. */
    private static ByteArrayOutputStream album(Activity activity, Uri collection) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.withAppendedPath(collection, "1"), out);
        return out;
    }

    @Test
    public void zoomAndSaveAPostImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = VeyraApi.uploadImage(png.toByteArray(), "p.png", author).data.getString("url");
        int postId = VeyraApi.createPost(circleId, "图片帖", "看图", Arrays.asList(url), author, new java.util.ArrayList(), null, 0).data.getInt("id");
        PostDetailActivity detail = open(postId);
        detail.imagesContainer.getChildAt(0).performClick();
        Dialog gallery = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) root.getChildAt(1);
        assertTrue(gallery.isShowing());
        assertEquals("1/1", ((TextView) bar.getChildAt(0)).getText().toString());
        RecyclerView pages = (RecyclerView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        TestServer.await(() -> pages.getChildCount() == 1 && ((ZoomableImageView) pages.getChildAt(0)).getDrawable() != null);

        // A double tap zooms the shown image 2.5 times.
        ZoomableImageView page = (ZoomableImageView) pages.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{0, MotionEvent.ACTION_DOWN}, {50, MotionEvent.ACTION_UP}, {150, MotionEvent.ACTION_DOWN}, {200, MotionEvent.ACTION_UP}}) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + e[0], e[1], 100, 100, 0));
        }
        assertEquals(2.5f, page.zoomFactor, 0.001f);

        // Save puts the server's bytes into the Pictures album.
        ByteArrayOutputStream saved = album(detail, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        bar.getChildAt(1).performClick();
        TestServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存到相册"));
        assertArrayEquals(png.toByteArray(), saved.toByteArray());
        assertEquals("image/png", shadowOf(detail.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString("mime_type"));
    }

    @Test
    public void saveAPostVideo() throws Exception {
        byte[] clip = "not really an mp4 but bytes".getBytes();
        String url = VeyraApi.uploadImage(clip, "v.mp4", author).data.getString("url");
        java.util.List videos = Arrays.asList(new JSONObject().put("url", url).put("seconds", 3));
        int postId = VeyraApi.createPost(circleId, "视频帖", "存视频", new java.util.ArrayList(), author, videos, null, 0).data.getInt("id");
        PostDetailActivity detail = open(postId);
        ByteArrayOutputStream saved = album(detail, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        assertTrue(detail.findViewById(R.id.mainVideoContainer).performLongClick());
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.sheetSaveVideoBtn).performClick();
        assertFalse(sheet.isShowing());
        TestServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("视频已保存到相册"));
        assertArrayEquals(clip, saved.toByteArray());
    }
}
