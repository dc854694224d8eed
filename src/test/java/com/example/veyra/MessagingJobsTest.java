package com.example.veyra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.StubServer;
import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.MessageSync;
import unnamed.MiscUtils;
import unnamed.NotificationHelper2;
import unnamed.VeyraApi;

/** The messaging jobs: 1:1 chat, conversations, the message sync, notifications, announcements, push settings. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessagingJobsTest {
    private StubServer server;

    @Before
    public void setUp() {
        // The app compares server times with the clock (recall window), so the clock starts now.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        MessageSync.running = false;
        MessageSync.retryScheduled = false;
        MessageSync.token = null;
        MessageSync.lastChatAfterId = 0;
        MessageSync.unreadCount = -1;
        MessageSync.listeners.clear();
        NotificationHelper2.bannerView = null;
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        MessageSync.running = false;
        server.stop();
    }

    @Test
    public void textAndImageReachThePeerThroughTheSyncWithUnreadBadge() throws Exception {
        JSONObject alice = TestServer.register("alice"), bob = TestServer.register("bob");
        // Bob follows Alice, so she may write more than one message.
        VeyraApi.setUserFollow(alice.getJSONObject("user").getInt("id"), bob.getString("token"), true);
        // Bob's conversation list is open and his sync runs.
        AppUtils.saveSession(bob);
        MessageSync.start2(0, bob.getString("token"));
        // onCreate and onResume each load the list: both (empty) answers must land before Alice writes.
        org.robolectric.android.controller.ActivityController<ConversationsActivity> lc = Robolectric.buildActivity(ConversationsActivity.class);
        ConversationsActivity list = lc.get();
        int[] listLoads = {0};
        list.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { listLoads[0]++; }
        });
        lc.setup();
        // Settled without moving the clock, so no later poll of Bob's starts while Alice writes.
        settle(() -> listLoads[0] >= 2 && list.statusText.getText().toString().startsWith("还没有会话"));

        // Alice writes to Bob: a text, then an image through the plus sheet and the picker. Her
        // steps settle without moving the clock, so Bob's next poll waits until he is back.
        AppUtils.saveSession(alice);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("user_id", bob.getJSONObject("user").getInt("id")).putExtra("nickname", "bob")).setup().get();
        // The history load shows whether the peer is online; only then is the list safe to add to.
        settle(() -> chat.peerStatus.getText().length() > 0);
        chat.inputField.setText("hello bob");
        chat.findViewById(R.id.chatSendBtn).performClick();
        settle(() -> sent(chat, 1));
        chat.findViewById(R.id.chatPlusBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.plusImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = new File(chat.getCacheDir(), "pic.png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        settle(() -> sent(chat, 2));

        // Back on Bob's side the next poll brings both: the row shows 2 unread and the image. Bob
        // is on his own device, whose sync cursor Alice's sends did not move.
        AppUtils.saveSession(bob);
        MessageSync.lastChatAfterId = 0;
        waitFor(() -> row(list.conversationList) != null && "2".equals(((TextView) row(list.conversationList).findViewById(R.id.convUnread)).getText().toString()));
        assertEquals("[图片]", ((TextView) row(list.conversationList).findViewById(R.id.convLast)).getText().toString());

        // Opening the row shows both messages in Bob's chat.
        row(list.conversationList).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        ChatActivity bobChat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        waitFor(() -> bobChat.messageAdapter.messages.size() == 2);
        assertEquals("hello bob", bobChat.messageAdapter.messages.get(0).optString("content"));
        assertEquals(1, bobChat.messageAdapter.messages.get(1).optInt("msg_type"));
    }

    @Test
    public void savedSessionSyncsFromTheStartAndNoticesWaitForTheMessagePage() throws Exception {
        JSONObject alice = TestServer.register("kate"), bob = TestServer.register("liam");
        int aliceId = alice.getJSONObject("user").getInt("id"), bobId = bob.getJSONObject("user").getInt("id");
        // Alice follows Bob, so he may write more than once; Bob follows her: her one notice.
        VeyraApi.setUserFollow(bobId, alice.getString("token"), true);
        VeyraApi.setUserFollow(aliceId, bob.getString("token"), true);
        VeyraApi.sendChatMessage(aliceId, 0, "hi", "", bob.getString("token"), "", 0);
        VeyraApi.sendChatMessage(aliceId, 0, "there", "", bob.getString("token"), "", 0);

        // Alice's app starts with her stored session: the sync runs, so the badge counts the two
        // chats and the notice, which stays unread while the message page is hidden.
        AppUtils.saveSession(alice);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.bottomNav.itemViews.get(R.id.nav_community).subtitle;
        waitFor(() -> "3".equals(badge.getText().toString()));
        assertNull(main.findViewById(R.id.notifyList));
        assertEquals(1, VeyraApi.getRequest("/api/user/notifications/unread", alice.getString("token")).data.getInt("unread"));
        main.showPage(main.pageMessage);
        waitFor(() -> main.findViewById(R.id.notifyList) != null && row(main.findViewById(R.id.notifyList)) != null);
        assertEquals(View.VISIBLE, row(main.findViewById(R.id.notifyList)).findViewById(R.id.notifyUnreadDot).getVisibility());

        // In her open chat Bob's new message arrives; her answer shows 未读 until Bob reads it.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("user_id", bobId)).setup().get();
        waitFor(() -> chat.messageAdapter.messages.size() == 2);
        VeyraApi.sendChatMessage(aliceId, 0, "again", "", bob.getString("token"), "", 0);
        waitFor(() -> chat.messageAdapter.messages.size() == 3);
        chat.inputField.setText("hello");
        chat.findViewById(R.id.chatSendBtn).performClick();
        waitFor(() -> status(chat, 3) != null && "未读".equals(status(chat, 3).getText().toString()));
        assertEquals(View.VISIBLE, status(chat, 3).getVisibility());
        VeyraApi.getRequest("/api/chat/messages?peer_id=" + aliceId, bob.getString("token"));
        waitFor(() -> status(chat, 3) != null && "已读".equals(status(chat, 3).getText().toString()));
    }

    @Test
    public void recalledMessageIsRecalledForBoth() throws Exception {
        JSONObject alice = TestServer.register("carol"), bob = TestServer.register("dave");
        AppUtils.saveSession(alice);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("user_id", bob.getJSONObject("user").getInt("id"))).setup().get();
        settle(() -> chat.peerStatus.getText().length() > 0);
        chat.inputField.setText("oops");
        chat.findViewById(R.id.chatSendBtn).performClick();
        settle(() -> sent(chat, 1));

        // Bob has the chat open, with his sync running.
        AppUtils.saveSession(bob);
        MessageSync.start2(0, bob.getString("token"));
        ChatActivity bobChat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("user_id", alice.getJSONObject("user").getInt("id"))).setup().get();
        waitFor(() -> bobChat.messageAdapter.messages.size() == 1);

        // Alice long-presses her message and picks 撤回.
        AppUtils.saveSession(alice);
        chat.messageList.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ViewGroup menu = (ViewGroup) MiscUtils.currentPopup.getContentView();
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        settle(() -> chat.messageAdapter.messages.get(0).optBoolean("is_recalled"));

        AppUtils.saveSession(bob);
        waitFor(() -> bobChat.messageAdapter.messages.get(0).optBoolean("is_recalled")
                && bobChat.messageList.findViewHolderForAdapterPosition(0) != null);
        assertEquals("对方撤回了一条消息", ((TextView) bobChat.messageList.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.gmContent)).getText().toString());
    }

    @Test
    public void likeShowsAsNotificationAndOpensThePost() throws Exception {
        JSONObject alice = TestServer.register("erin"), bob = TestServer.register("frank");
        int postId = VeyraApi.createPost(0, "My cat", "meow", null, alice.getString("token"), null, null, 0).data.getInt("id");
        VeyraApi.setLike(1, postId, bob.getString("token"), true);

        AppUtils.saveSession(alice);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The sync brings the notice as an in-app banner, which opens the post.
        MessageSync.start2(0, alice.getString("token"));
        waitFor(() -> NotificationHelper2.bannerView != null);
        String text = "frank赞了你的帖子《My cat》";
        assertEquals(text, ((TextView) NotificationHelper2.bannerView.findViewById(R.id.ovContent)).getText().toString());
        NotificationHelper2.bannerView.performClick();
        assertEquals(postId, shadowOf(host).getNextStartedActivity().getIntExtra("post_id", 0));

        // The notification list shows it unread; a tap opens the post.
        NotificationFragment fragment = new NotificationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> row(fragment.notifyList) != null);
        View row = row(fragment.notifyList);
        assertEquals(text, ((TextView) row.findViewById(R.id.notifyText)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.notifyUnreadDot).getVisibility());
        row.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(postId, open.getIntExtra("post_id", 0));
    }

    @Test
    public void groupMessageInTheBackgroundPostsANotificationThatOpensTheGroup() throws Exception {
        JSONObject alice = TestServer.register("heidi"), bob = TestServer.register("ivan");
        int groupId = VeyraApi.postJson("/api/groups", alice.getString("token"), new JSONObject().put("name", "猫友群")).data.getInt("id");
        VeyraApi.postJson("/api/groups/" + groupId + "/join", bob.getString("token"), new JSONObject());
        VeyraApi.sendGroupMessage(groupId, 0, "", "meow all", bob.getString("token"), "", 0, 0);

        // Alice's app runs in the background: her sync runs with no screen resumed, so its group
        // watch posts a system notification instead of a banner.
        AppUtils.saveSession(alice);
        assertNull(VeyraApp.instance.currentActivity);
        MessageSync.start2(0, alice.getString("token"));
        ShadowNotificationManager notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        waitFor(() -> notifications.size() > 0);
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("猫友群", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("ivan: meow all", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // A tap opens the group chat.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(GroupChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(groupId, open.getIntExtra("group_id", 0));
    }

    @Test
    public void noticesInTheBackgroundPostNotificationsThatOpenWhereTheirBannersDo() throws Exception {
        JSONObject alice = TestServer.register("mona"), bob = TestServer.register("nick");
        int postId = VeyraApi.createPost(0, "My dog", "woof", null, alice.getString("token"), null, null, 0).data.getInt("id");
        VeyraApi.postJson("/api/posts/" + postId + "/floors", bob.getString("token"), new JSONObject().put("content", "nice"));

        // Alice's app runs in the background: a reply notice's tap opens the message centre.
        AppUtils.saveSession(alice);
        MessageSync.start2(0, alice.getString("token"));
        ShadowNotificationManager notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        waitFor(() -> notifications.size() > 0);
        Intent open = shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MessageCenterActivity.class.getName(), open.getComponent().getClassName());

        // A follow's opens the follower.
        NotificationHelper2.clearAll();
        VeyraApi.setUserFollow(alice.getJSONObject("user").getInt("id"), bob.getString("token"), true);
        waitFor(() -> notifications.size() > 0);
        open = shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(UserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(bob.getJSONObject("user").getInt("id"), open.getIntExtra("user_id", 0));
    }

    @Test
    public void messageCentreOpenedFourTimesLeavesNoListenerBehind() throws Exception {
        AppUtils.saveSession(TestServer.register("olga"));
        int before = MessageSync.listeners.size();
        for (int i = 0; i < 4; i++) {
            org.robolectric.android.controller.ActivityController<MessageCenterActivity> centre = Robolectric.buildActivity(MessageCenterActivity.class).setup();
            centre.get().findViewById(R.id.msgTabChat).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(before + 1, MessageSync.listeners.size());
            centre.pause().stop().destroy();
        }
        assertEquals(before, MessageSync.listeners.size());
    }

    @Test
    public void pushSettingsRows() {
        Application app = RuntimeEnvironment.getApplication();
        PushSettingsActivity settings = Robolectric.buildActivity(PushSettingsActivity.class).setup().get();
        assertEquals("未开启,点击开启", settings.notifPermStatusView.getText().toString());
        settings.findViewById(R.id.fgServiceRow).performClick();
        assertEquals(ChatForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        settings.findViewById(R.id.batteryRow).performClick();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(settings).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        settings.refreshStatus();
        assertEquals("已开启", settings.notifPermStatusView.getText().toString());
    }

    @Test
    public void announcementCanBeMutedForToday() throws Exception {
        JSONObject admin = TestServer.register("grace");
        ApiResponse ann = VeyraApi.postJson("/api/announcements", admin.getString("token"), new JSONObject().put("title", "维护").put("content", "今晚维护"));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.annMuteBtn) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("今晚维护", ((TextView) dialog.findViewById(R.id.annContent)).getText().toString());
        dialog.findViewById(R.id.annMuteBtn).performClick();
        waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("ann", 0).getInt("skip_id", 0) == ann.data.optInt("id"));
        assertTrue(!dialog.isShowing());
    }

    /** All n rows are sent: none is still pending and each has its server id. */
    private static boolean sent(ChatActivity chat, int n) {
        if (chat.messageAdapter.messages.size() != n) return false;
        for (JSONObject m : chat.messageAdapter.messages) {
            if (m.optInt("id") <= 0 || m.has("sending") || m.has("send_failed")) return false;
        }
        return true;
    }

    /** The status line under row i of the chat, once that row is laid out. */
    private static TextView status(ChatActivity chat, int i) {
        RecyclerView.ViewHolder holder = chat.messageList.findViewHolderForAdapterPosition(i);
        return holder != null ? holder.itemView.findViewById(R.id.gmStatus) : null;
    }

    private static View row(RecyclerView list) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder != null ? holder.itemView : null;
    }

    /** Runs the main looper, half a second of app time per step, while background requests finish. */
    private static void waitFor(BooleanSupplier done) {
        run(done, Duration.ofMillis(500));
    }

    /** Runs what is due on the main looper without moving the clock, so no poll comes due. */
    private static void settle(BooleanSupplier done) {
        run(done, Duration.ZERO);
    }

    private static void run(BooleanSupplier done, Duration step) {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
