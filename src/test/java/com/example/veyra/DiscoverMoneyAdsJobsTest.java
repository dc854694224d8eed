package com.example.veyra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.VeyraApi;

/** Jobs 19, 20, 22, 23 and the ads (§D): check-in, earnings and withdraw, discover page, agent chat, feed and post ads. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DiscoverMoneyAdsJobsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Registers a user and keeps the session as a login does; returns the token. */
    private static String login(String name) throws Exception {
        JSONObject session = TestServer.register(name);
        AppUtils.saveSession(session);
        return session.getString("token");
    }

    private static int post(String token, int circleId, String title) throws Exception {
        return VeyraApi.postJson("/api/posts", token, new JSONObject().put("circle_id", circleId).put("title", title).put("content", "正文")).data.getInt("id");
    }

    @Test
    public void discoverListsRecommendedGroupAndMyAgent() throws Exception {
        String token = login("finder");
        VeyraApi.postJson("/api/groups", token, new JSONObject().put("name", "读书群"));
        VeyraApi.postJson("/api/agents", token, new JSONObject().put("name", "小助手").put("greeting", "你好呀"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNav.selectItem(R.id.nav_discover);
        LinearLayout groups = main.findViewById(R.id.discoverGroupList);
        LinearLayout agents = main.findViewById(R.id.myAgentList);
        TestServer.await(() -> groups.getChildCount() == 1 && agents.getChildCount() == 1);
        assertEquals("读书群", ((TextView) groups.getChildAt(0).findViewById(R.id.dgName)).getText().toString());

        groups.getChildAt(0).performClick();
        assertEquals(GroupChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        agents.getChildAt(0).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(AgentChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("你好呀", chat.getStringExtra("greeting"));
    }

    @Test
    public void agentAnswersAMessage() throws Exception {
        String token = login("chatter");
        int agentId = VeyraApi.postJson("/api/agents", token, new JSONObject().put("name", "小助手").put("greeting", "你好呀")).data.getInt("id");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentChatActivity.class)
                .putExtra("agent_id", agentId).putExtra("agent_name", "小助手").putExtra("greeting", "你好呀");
        AgentChatActivity chat = Robolectric.buildActivity(AgentChatActivity.class, intent).setup().get();
        TestServer.await(() -> !chat.isLoading);
        assertEquals("你好呀", chat.messages.get(0).text);

        ((EditText) chat.findViewById(R.id.agentInput)).setText("在吗");
        chat.findViewById(R.id.agentSendBtn).performClick();
        TestServer.await(() -> chat.messages.size() == 3);
        assertTrue(chat.messages.get(1).me);
        assertFalse(chat.messages.get(2).me);
        assertFalse(chat.messages.get(2).text.isEmpty());

        chat.findViewById(R.id.agentClearBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> chat.messages.size() == 1);
        assertEquals(0, VeyraApi.getAgentMessages(agentId, 0, token).data.optInt("total", -1));
    }

    @Test
    public void checkInTwiceSecondRefused() throws Exception {
        login("signer");
        CheckinActivity first = Robolectric.buildActivity(CheckinActivity.class).setup().get();
        TestServer.await(() -> first.statusText.getVisibility() == View.GONE);
        assertEquals("立即签到", first.actionButton.getText().toString());
        first.actionButton.performClick();
        TestServer.await(() -> first.checkedToday);
        assertEquals("签到成功 +5 积分", ShadowToast.getTextOfLatestToast());
        assertEquals("5", first.pointsText.getText().toString());

        CheckinActivity second = Robolectric.buildActivity(CheckinActivity.class).setup().get();
        TestServer.await(() -> second.statusText.getVisibility() == View.GONE);
        second.actionButton.performClick();
        TestServer.await(() -> !second.busy);
        assertEquals("签到失败: 今天已经签到过了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawZeroRefusedThenOneAccepted() throws Exception {
        String author = login("earner");
        int circleId = VeyraApi.postJson("/api/circles/apply", author, new JSONObject().put("name", "赚钱圈")).data.getInt("id");
        int postId = post(author, circleId, "有广告的帖子");
        // An ad shown on the post to another user earns its author 1 fen.
        VeyraApi.reportAd(TestServer.register("reader").getString("token"), postId);

        EarningsActivity earnings = Robolectric.buildActivity(EarningsActivity.class).setup().get();
        TestServer.await(() -> earnings.statusText.getVisibility() == View.GONE);
        assertEquals("¥0.01", earnings.balanceText.getText().toString());

        withdraw(earnings, "0");
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        withdraw(earnings, "0.01");
        TestServer.await(() -> "提现申请已提交,等待审核打款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, VeyraApi.getRequest("/api/user/earnings", author).data.getJSONArray("withdrawals").getJSONObject(0).getInt("amount_fen"));

        EarningsDetailActivity detail = Robolectric.buildActivity(EarningsDetailActivity.class).setup().get();
        TestServer.await(() -> !detail.loading);
        assertTrue(detail.summaryText.getText().toString().contains("提现中 ¥0.01"));
        assertTrue(detail.endReached);
    }

    /** Fills the withdraw dialog of the earnings screen (amount, account, name) and submits it. */
    private static void withdraw(EarningsActivity earnings, String amount) {
        earnings.findViewById(R.id.earningsWithdrawBtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout form = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText(amount);
        ((EditText) form.getChildAt(2)).setText("earner@example.com");
        ((EditText) form.getChildAt(3)).setText("张三");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click to its listener through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedWithAdRowsStillShowsItsPosts() throws Exception {
        String author = TestServer.register("poster").getString("token");
        int circleId = VeyraApi.postJson("/api/circles/apply", author, new JSONObject().put("name", "广告圈")).data.getInt("id");
        for (int i = 1; i <= 7; i++) post(author, circleId, "帖子" + i);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFeedFragment feed = (HomeFeedFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        TestServer.await(() -> feed.postAdapter.items.size() == 7);
        RecyclerView list = feed.feedList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // The seventh row after the header is the ad slot; the stand-in answers "no ad", so its skeleton stays and
        // the posts go on after it.
        int adRow = feed.postAdapter.hasHeaderView() ? 7 : 6;
        PostTiebaAdapter.AdVH ad = (PostTiebaAdapter.AdVH) list.findViewHolderForAdapterPosition(adRow);
        TestServer.await(() -> !feed.postAdapter.pendingAdPositions.contains(0));
        assertEquals(View.VISIBLE, ad.adSkeleton.getVisibility());
        assertEquals(0, ad.adContainer.getChildCount());
        assertEquals(feed.postAdapter.items.get(6).optString("title"),
                ((PostTiebaAdapter.VH) list.findViewHolderForAdapterPosition(adRow + 1)).title.getText().toString());

        int postId = feed.postAdapter.items.get(0).getInt("id");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("post_id", postId);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, open).setup().get();
        TestServer.await(() -> detail.postJson != null);
        assertEquals(0, detail.feedAdContainer.getChildCount());
        assertFalse(detail.adExposed);
    }
}
