package com.example.veyra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.VeyraApi;

/** Circles and search: community list, circle detail, circle admin, apply for a circle, search. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CircleJobsTest {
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
    public void listAndFollowCircle() throws Exception {
        String owner = register("owner1");
        int circleId = VeyraApi.postJson("/api/circles/apply", owner, new JSONObject().put("name", "猫咪圈")).data.getInt("id");
        String fan = register("fan1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showPage(main.pageCommunity);
        waitFor(() -> main.circleAdapter.getItemCount() == 1);

        CircleAdapter.VH row = bindCircleRow(main);
        assertEquals("猫咪圈", row.nameText.getText().toString());
        row.followButton.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        login(fan);
        row.followButton.performClick();
        waitFor(() -> main.circleAdapter.items.get(0).optBoolean("is_followed"));
        assertTrue(VeyraApi.getFollowedCircleIds(fan).contains(circleId));
        assertEquals("已关注", bindCircleRow(main).followButton.getText().toString());

        row.itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(circleId, opened.getIntExtra("circle_id", 0));
    }

    @Test
    public void openCircleAndPageItsPosts() throws Exception {
        String owner = register("owner2");
        int circleId = VeyraApi.postJson("/api/circles/apply", owner, new JSONObject().put("name", "读书会")).data.getInt("id");
        for (int i = 1; i <= 25; i++) {
            VeyraApi.postJson("/api/posts", owner, new JSONObject().put("circle_id", circleId).put("title", "第" + i + "帖").put("content", "内容"));
        }
        Intent intent = new Intent().putExtra("circle_id", circleId).putExtra("circle_name", "读书会");
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.postAdapter.posts.size() == 20);
        assertEquals("25 帖子", detail.postCountView.getText().toString());

        detail.postList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        detail.postList.layout(0, 0, 1080, 1920);
        detail.postList.scrollBy(0, 100_000);
        waitFor(() -> detail.postAdapter.posts.size() == 25);
        assertEquals(2, detail.currentPage);
        assertFalse(detail.hasMore);
    }

    @Test
    public void ownerDeletesAPostFromTheCirclePage() throws Exception {
        String owner = register("owner6");
        int circleId = VeyraApi.postJson("/api/circles/apply", owner, new JSONObject().put("name", "狗狗圈")).data.getInt("id");
        int postId = VeyraApi.postJson("/api/posts", register("member6"), new JSONObject().put("circle_id", circleId).put("title", "广告").put("content", "内容")).data.getInt("id");
        login(owner);
        Intent intent = new Intent().putExtra("circle_id", circleId).putExtra("circle_name", "狗狗圈");
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.postAdapter.posts.size() == 1);

        RecyclerView.ViewHolder row = detail.postAdapter.onCreateViewHolder(new FrameLayout(detail), 0);
        detail.postAdapter.onBindViewHolder(row, 0);
        row.itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> detail.postAdapter.posts.isEmpty());
        assertEquals(404, VeyraApi.getRequest("/api/posts/" + postId, null).code);
    }

    @Test
    public void adminKicksAndBansMember() throws Exception {
        String owner = register("owner3");
        int circleId = VeyraApi.postJson("/api/circles/apply", owner, new JSONObject().put("name", "摄影圈")).data.getInt("id");
        String member = register("member3");
        VeyraApi.setCircleFollow(circleId, member, true);
        login(owner);
        Intent intent = new Intent().putExtra("circle_id", circleId).putExtra("circle_name", "摄影圈");
        CircleInfoActivity info = Robolectric.buildActivity(CircleInfoActivity.class, intent).setup().get();
        waitFor(() -> info.members.size() == 2);

        memberRow(info, "member3").itemView.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> "已禁言 member3 7 天".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> memberRow(info, "member3").memberStatusView.getText().toString().startsWith("禁言中"));

        memberRow(info, "member3").itemView.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> info.members.size() == 1);
        assertEquals("已移出 member3", ShadowToast.getTextOfLatestToast());
        assertFalse(VeyraApi.getFollowedCircleIds(member).contains(circleId));
    }

    @Test
    public void applyForCircleRefusesOneLetterName() throws Exception {
        login(register("owner4"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.profileApplyCircleBtn.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        waitFor(dialog::isShowing);
        ((EditText) dialog.findViewById(R.id.applyCircleName)).setText("猫");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("圈子名称 2-50 字", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.applyCircleName)).setText("猫咪之家");
        ((EditText) dialog.findViewById(R.id.applyCircleReason)).setText("喜欢猫");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("圈子已创建", ShadowToast.getTextOfLatestToast());
        JSONArray found = VeyraApi.getCircles(1, 10, "猫咪之家", null).data.getJSONArray("list");
        assertEquals(1, found.length());
    }

    @Test
    public void searchFindsCirclePostAndUser() throws Exception {
        String owner = register("alice");
        int circleId = VeyraApi.postJson("/api/circles/apply", owner, new JSONObject().put("name", "猫咪圈")).data.getInt("id");
        VeyraApi.postJson("/api/posts", owner, new JSONObject().put("circle_id", circleId).put("title", "猫咪日常").put("content", "晒猫"));
        login(register("bob"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();

        search.searchInput.setText("猫咪");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.circleAdapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, search.searchCircleList.getVisibility());

        search.searchTabPost.performClick();
        waitFor(() -> search.postLoaded);
        assertEquals(View.VISIBLE, search.searchPostList.getVisibility());
        assertEquals(1, search.postAdapter.items.size());

        search.searchTabUser.performClick();
        waitFor(() -> search.userLoaded); // the tab's own search for the old text answers first
        search.searchInput.setText("alice");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.userAdapter.getItemCount() == 1);
        SearchActivity.UserSearchAdapter.VH user = search.userAdapter.onCreateViewHolder(new FrameLayout(search), 0);
        search.userAdapter.onBindViewHolder(user, 0);
        user.followBtn.performClick();
        waitFor(() -> search.userAdapter.items.get(0).optBoolean("is_followed"));
    }

    @Test
    public void communityListAndCircleSearchLoadEveryPage() throws Exception {
        String owner = register("owner5");
        for (int i = 1; i <= 21; i++) {
            VeyraApi.postJson("/api/circles/apply", owner, new JSONObject().put("name", "猫咪圈" + i));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showPage(main.pageCommunity);
        waitFor(() -> main.circleAdapter.getItemCount() == 9);
        scrollToEnd(main.circleList, () -> main.circleAdapter.getItemCount() == 18);
        scrollToEnd(main.circleList, () -> main.circleAdapter.getItemCount() == 21);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchInput.setText("猫咪");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.circleAdapter.getItemCount() == 10);
        scrollToEnd(search.searchCircleList, () -> search.circleAdapter.getItemCount() == 20);
        scrollToEnd(search.searchCircleList, () -> search.circleAdapter.getItemCount() == 21);
    }

    /** Lays a list out short enough for a page of rows not to fit, scrolls it to the bottom and waits for loaded. */
    private static void scrollToEnd(RecyclerView list, BooleanSupplier loaded) throws InterruptedException {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 500);
        list.scrollBy(0, 100_000);
        waitFor(loaded);
    }

    private static CircleAdapter.VH bindCircleRow(MainActivity main) {
        CircleAdapter adapter = main.circleAdapter;
        CircleAdapter.VH vh = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(vh, 0);
        return vh;
    }

    private static CircleInfoActivity.MemberAdapter.VH memberRow(CircleInfoActivity info, String name) {
        for (int i = 0; i < info.members.size(); i++) {
            if (((unnamed.CircleMember) info.members.get(i)).name.equals(name)) {
                CircleInfoActivity.MemberAdapter.VH vh = (CircleInfoActivity.MemberAdapter.VH) info.memberAdapter.onCreateViewHolder(new FrameLayout(info), 0);
                info.memberAdapter.onBindViewHolder(vh, i);
                return vh;
            }
        }
        throw new AssertionError("no member " + name);
    }

    /** Registers through the server and returns the token. */
    private static String register(String username) throws Exception {
        return TestServer.register(username).getString("token");
    }

    private static void login(String token) {
        AppUtils.prefs.edit().putString("token", token).apply();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        TestServer.await(condition);
    }
}
