package com.example.veyra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.VeyraApi;

/** User jobs: another user's profile, user lists, my posts / followed circles, my profile page. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void openAnotherUserFollowAndSeeTheCount() throws Exception {
        JSONObject bob = TestServer.register("bob15");
        int bobId = bob.getJSONObject("user").getInt("id");
        int circleId = newCircle(bob.getString("token"), "鸟类圈");
        post(bob.getString("token"), circleId, "今天看到白鹭");
        AppUtils.saveSession(TestServer.register("amy15"));

        UserActivity user = openUser(bobId);
        // The profile and the posts load side by side.
        TestServer.await(() -> user.postAdapter.posts.size() == 1 && user.nickText.getText().length() > 0);
        assertEquals("bob15", user.nickText.getText().toString());
        assertEquals("1", text(user, R.id.userStatPosts));
        assertEquals("0", text(user, R.id.userStatFans));

        user.followButton.performClick();
        TestServer.await(() -> user.following);
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", user.followButton.getText().toString());

        UserActivity again = openUser(bobId);
        TestServer.await(() -> "1".equals(text(again, R.id.userStatFans)));
    }

    @Test
    public void listFollowersAndOpenOne() throws Exception {
        JSONObject amy = TestServer.register("amy17");
        JSONObject bob = TestServer.register("bob17");
        VeyraApi.setUserFollow(amy.getJSONObject("user").getInt("id"), bob.getString("token"), true);

        UserListActivity refused = Robolectric.buildActivity(UserListActivity.class,
                new Intent().putExtra("mode", "followers")).setup().get();
        assertTrue(refused.isFinishing());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        AppUtils.saveSession(amy);
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class,
                new Intent().putExtra("mode", "followers")).setup().get();
        TestServer.await(() -> list.adapter.users.size() == 1);
        assertEquals("我的粉丝", list.listTitle.getText().toString());
        UserListActivity.UserRowAdapter.VH row = list.adapter.onCreateViewHolder(new FrameLayout(list), 0);
        list.adapter.onBindViewHolder(row, 0);
        assertEquals("bob17", row.nameText.getText().toString());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.userRowFollowBtn).getVisibility());
        row.itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(bob.getJSONObject("user").getInt("id"), opened.getIntExtra("user_id", 0));
    }

    @Test
    public void myPostsWithOneDeletedAndUnfollowACircle() throws Exception {
        JSONObject amy = TestServer.register("amy18");
        String token = amy.getString("token");
        int circleId = newCircle(token, "书法圈");
        post(token, circleId, "第一帖");
        post(token, circleId, "第二帖");
        int otherCircle = newCircle(TestServer.register("bob18").getString("token"), "篆刻圈");
        VeyraApi.setCircleFollow(otherCircle, token, true);
        AppUtils.saveSession(amy);

        UserPostsActivity posts = Robolectric.buildActivity(UserPostsActivity.class,
                new Intent().putExtra("mode", "my_posts")).setup().get();
        TestServer.await(() -> posts.postAdapter.posts.size() == 2);
        RecyclerView.ViewHolder row = posts.postAdapter.onCreateViewHolder(new FrameLayout(posts), 0);
        posts.postAdapter.onBindViewHolder(row, 0);
        row.itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()) && posts.postAdapter.posts.size() == 1);
        assertEquals(1, VeyraApi.getUserPosts(1, 20, token).data.getInt("total"));
        // Deleting the last one leaves the empty text, not the deleted row.
        posts.postAdapter.onBindViewHolder(row, 0);
        row.itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> posts.postAdapter.posts.isEmpty());
        assertEquals(View.VISIBLE, posts.statusText.getVisibility());
        assertEquals("还没有发过帖子", posts.statusText.getText().toString());

        UserPostsActivity circles = Robolectric.buildActivity(UserPostsActivity.class,
                new Intent().putExtra("mode", "followed")).setup().get();
        TestServer.await(() -> circles.circleAdapter.items.size() == 2);
        CircleAdapter.VH circle = circles.circleAdapter.onCreateViewHolder(new FrameLayout(circles), 0);
        int followed = circles.circleAdapter.items.get(0).optInt("id") == otherCircle ? 0 : 1;
        circles.circleAdapter.onBindViewHolder(circle, followed);
        circle.followButton.performClick();
        TestServer.await(() -> circles.circleAdapter.items.size() == 1);
        assertEquals(java.util.Collections.singleton(circleId), VeyraApi.getFollowedCircleIds(token));
    }

    @Test
    public void profileTabsShowMyPostsAndFavourites() throws Exception {
        JSONObject bob = TestServer.register("bob16");
        int bobCircle = newCircle(bob.getString("token"), "园艺圈");
        int bobPost = post(bob.getString("token"), bobCircle, "月季开了");
        JSONObject amy = TestServer.register("amy16");
        String token = amy.getString("token");
        post(token, newCircle(token, "烘焙圈"), "戚风蛋糕");
        VeyraApi.postJson("/api/favorite", token, new JSONObject().put("post_id", bobPost).put("favorite", true));
        AppUtils.saveSession(amy);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("amy16", main.profileUserNameText.getText().toString());
        TestServer.await(() -> "1".equals(text(main, R.id.profileStatPosts)));
        main.showPage(main.pageProfile);
        TestServer.await(() -> main.feedAdapters[0].posts.size() == 1);
        assertEquals("戚风蛋糕", ((JSONObject) main.feedAdapters[0].posts.get(0)).optString("title"));

        main.findViewById(R.id.profileTabFavorites).performClick();
        TestServer.await(() -> main.feedAdapters[1].posts.size() == 1);
        assertEquals("月季开了", ((JSONObject) main.feedAdapters[1].posts.get(0)).optString("title"));
    }

    @Test
    public void avatarUploadShowsOnMyProfile() throws Exception {
        AppUtils.saveSession(TestServer.register("cat16"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showPage(main.pageProfile);
        File png = File.createTempFile("avatar", ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        main.findViewById(R.id.profileAvatarWrap).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload's URL is saved, and Glide shows the image it fetches from the server.
        TestServer.await(() -> AppUtils.prefs.getString("avatar", "").contains("/uploads/")
                && main.profileAvatarImage.getDrawable() instanceof BitmapDrawable);
    }

    private static UserActivity openUser(int userId) {
        Intent intent = new Intent().putExtra("user_id", userId).putExtra("nickname", "").putExtra("avatar", "");
        return Robolectric.buildActivity(UserActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static int newCircle(String token, String name) throws Exception {
        return VeyraApi.postJson("/api/circles/apply", token, new JSONObject().put("name", name)).data.getInt("id");
    }

    private static int post(String token, int circleId, String title) throws Exception {
        return VeyraApi.postJson("/api/posts", token, new JSONObject().put("circle_id", circleId)
                .put("title", title).put("content", "内容")).data.getInt("id");
    }
}
