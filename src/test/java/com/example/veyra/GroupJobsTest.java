package com.example.veyra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.MiscUtils;
import unnamed.VeyraApi;

/** The group jobs: group list and create, group chat (join, text, image, recall, poke), group detail (dissolve). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GroupJobsTest {
    private StubServer server;
    private final ArrayList<ActivityController<?>> open = new ArrayList<>();

    @Before
    public void setUp() {
        // The recall window compares server times with the clock.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Destroying the chats ends their pull threads.
        for (ActivityController<?> c : open) c.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void listCreatesAGroupAndShowsItsUnreadDot() throws Exception {
        JSONObject ann = TestServer.register("ann");
        AppUtils.saveSession(ann);
        // onCreate and onResume each load the list: both (empty) answers must land before the create's reload.
        ActivityController<GroupListActivity> c = Robolectric.buildActivity(GroupListActivity.class);
        GroupListActivity list = c.get();
        int[] listLoads = {0};
        list.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { listLoads[0]++; }
        });
        c.setup();
        waitFor(() -> listLoads[0] >= 2 && list.statusText.getText().toString().startsWith("还没有群聊"));

        // An empty name is refused; a named group is created and listed.
        list.findViewById(R.id.createGroupBtn).performClick();
        positive();
        assertEquals("群名不能为空", ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.createGroupBtn).performClick();
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("Cats");
        positive();
        waitFor(() -> list.groups.size() == 1 && row(list, 0) != null);
        assertEquals("群聊已创建", ShadowToast.getTextOfLatestToast());
        assertEquals("Cats", ((TextView) row(list, 0).findViewById(R.id.grName)).getText().toString());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.grDot).getVisibility());

        // A new message shows the unread dot; opening the group clears it.
        int gid = list.groups.get(0).getInt("id");
        VeyraApi.post("/api/groups/" + gid + "/messages", ann.getString("token"), new JSONObject().put("content", "hi"));
        c.pause().resume();
        waitFor(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.grDot).getVisibility() == View.VISIBLE);
        row(list, 0).performClick();
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(gid, chat.getIntExtra("group_id", 0));
        assertEquals("Cats", chat.getStringExtra("group_name"));
        c.pause().resume();
        waitFor(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.grDot).getVisibility() == View.GONE);
    }

    @Test
    public void memberJoinsTheyExchangeTextAndImageAndRecallAndPoke() throws Exception {
        JSONObject ann = TestServer.register("bea"), bob = TestServer.register("ben");
        int annId = ann.getJSONObject("user").getInt("id");
        int gid = VeyraApi.postJson("/api/groups", ann.getString("token"), new JSONObject().put("name", "Dogs")).data.getInt("id");

        // Bob opens the group, is not a member yet and joins.
        AppUtils.saveSession(bob);
        GroupChatActivity bobChat = chat(gid);
        waitFor(() -> bobChat.joinWrap.getVisibility() == View.VISIBLE);
        bobChat.joinButton.performClick();
        waitFor(() -> bobChat.isMember && bobChat.inputBar.getVisibility() == View.VISIBLE);
        assertEquals("已加入群聊", ShadowToast.getTextOfLatestToast());

        // Ann writes a text and sends an image picked through the plus sheet.
        AppUtils.saveSession(ann);
        GroupChatActivity annChat = chat(gid);
        waitFor(() -> annChat.isMember);
        annChat.inputField.setText("hello dogs");
        annChat.findViewById(R.id.groupSendBtn).performClick();
        waitFor(() -> find(annChat, "hello dogs") != null && find(annChat, "hello dogs").optInt("id") > 0);
        annChat.findViewById(R.id.groupPlusBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.plusImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(annChat).getNextStartedActivityForResult();
        assertEquals(MediaPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        File png = new File(annChat.getCacheDir(), "dog.png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        shadowOf(annChat).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("image_uris", new ArrayList<>(Collections.singletonList(Uri.fromFile(png)))));
        waitFor(() -> image(annChat) != null && image(annChat).optInt("id") > 0);

        // Bob's pull brings both, and he answers the image, quoting it from its long-press menu.
        AppUtils.saveSession(bob);
        waitFor(() -> find(bobChat, "hello dogs") != null && image(bobChat) != null);
        assertTrue(image(bobChat).optString("media_url").contains("/uploads/"));
        holder(bobChat, image(bobChat)).itemView.performLongClick();
        ((ViewGroup) MiscUtils.currentPopup.getContentView()).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, bobChat.replyBar.getVisibility());
        bobChat.inputField.setText("woof");
        bobChat.findViewById(R.id.groupSendBtn).performClick();
        AppUtils.saveSession(ann);
        waitFor(() -> find(annChat, "woof") != null);
        assertEquals(image(annChat).optInt("id"), find(annChat, "woof").getJSONObject("reply").getInt("id"));

        // Ann recalls her text from its long-press menu; Bob's copy turns into the recall notice.
        JSONObject text = find(annChat, "hello dogs");
        holder(annChat, text).itemView.performLongClick();
        ViewGroup menu = (ViewGroup) MiscUtils.currentPopup.getContentView();
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        waitFor(() -> text.optBoolean("is_recalled"));
        AppUtils.saveSession(bob);
        JSONObject bobsCopy = find(bobChat, "hello dogs");
        waitFor(() -> bobsCopy.optBoolean("is_recalled") && holder(bobChat, bobsCopy) != null);
        assertEquals("bea撤回了一条消息", ((TextView) holder(bobChat, bobsCopy).itemView.findViewById(R.id.gmSystemText)).getText().toString());

        // Bob pokes Ann (double tap on her avatar); the notice reaches Ann aimed at her.
        View avatar = holder(bobChat, image(bobChat)).itemView.findViewById(R.id.gmAvatarImg);
        avatar.performClick();
        avatar.performClick();
        waitFor(() -> poke(bobChat, annId) != null);
        AppUtils.saveSession(ann);
        waitFor(() -> poke(annChat, annId) != null);

        // With the server out of reach Ann's text fails to send; her row still shows what she typed.
        AppUtils.prefs.edit().putString("server_url", "http://127.0.0.1:1").commit();
        annChat.inputField.setText("lost");
        annChat.findViewById(R.id.groupSendBtn).performClick();
        waitFor(() -> find(annChat, "lost").optBoolean("send_failed"));
        GroupMsgAdapter.MineVH row = (GroupMsgAdapter.MineVH) holder(annChat, find(annChat, "lost"));
        assertEquals(View.VISIBLE, row.contentText.getVisibility());
        assertEquals("lost", row.contentText.getText().toString());
    }

    @Test
    public void agentAnswersAndOwnerDissolvesTheGroupFromItsDetails() throws Exception {
        JSONObject ann = TestServer.register("cleo");
        AppUtils.saveSession(ann);
        int gid = VeyraApi.postJson("/api/groups", ann.getString("token"), new JSONObject().put("name", "Fish")).data.getInt("id");
        int agent = VeyraApi.postJson("/api/agents", ann.getString("token"), new JSONObject().put("name", "Bot")).data.getInt("id");
        VeyraApi.postJson("/api/groups/" + gid + "/agents", ann.getString("token"), new JSONObject().put("agent_id", agent));
        GroupChatActivity chat = chat(gid);
        waitFor(() -> chat.isMember && !chat.messageCache.isEmpty());

        // A text in the group also goes to the group's agent, whose answer comes back as a message.
        chat.inputField.setText("hi bot");
        chat.findViewById(R.id.groupSendBtn).performClick();
        waitFor(() -> chat.messageAdapter.messages.stream().anyMatch(m -> m.optInt("sender_type") == 1));

        chat.moreButton.performClick();
        ShadowActivity.IntentForResult details = shadowOf(chat).getNextStartedActivityForResult();
        assertTrue(details.intent.getBooleanExtra("is_owner", false));

        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, details.intent).setup().get();
        TextView row = detail.findViewById(R.id.detailQuitRow);
        assertEquals("解散群聊", row.getText().toString());
        row.performClick();
        positive();
        waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(404, VeyraApi.send("/api/groups/" + gid, ann.getString("token")).code);
        // The result closes the chat as well.
        shadowOf(chat).receiveResult(details.intent, Activity.RESULT_OK, null);
        assertTrue(chat.isFinishing());
    }

    /** Runs the main looper with the app clock kept at real time (the recall window compares it with server times) until done holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + 20_000_000_000L;
        while (true) {
            long behind = Instant.now().toEpochMilli() - ShadowSystem.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(behind, 1)));
            if (done.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    private GroupChatActivity chat(int gid) {
        ActivityController<GroupChatActivity> c = Robolectric.buildActivity(GroupChatActivity.class,
                new Intent().putExtra("group_id", gid).putExtra("group_name", "群")).setup();
        open.add(c);
        return c.get();
    }

    /** Taps the latest dialog's positive button; the dialog hands the tap on through the main looper. */
    private static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static View row(GroupListActivity list, int pos) {
        RecyclerView.ViewHolder h = ((RecyclerView) list.findViewById(R.id.groupList)).findViewHolderForAdapterPosition(pos);
        return h != null ? h.itemView : null;
    }

    private static JSONObject find(GroupChatActivity chat, String content) {
        for (JSONObject m : chat.messageAdapter.messages) if (content.equals(m.optString("content"))) return m;
        return null;
    }

    private static JSONObject image(GroupChatActivity chat) {
        for (JSONObject m : chat.messageAdapter.messages) if (m.optInt("msg_type") == 1) return m;
        return null;
    }

    private static JSONObject poke(GroupChatActivity chat, int target) {
        for (JSONObject m : chat.messageAdapter.messages) if (m.optInt("target_uid") == target && m.optInt("id") > 0) return m;
        return null;
    }

    /** The row of m, scrolled into view. */
    private static RecyclerView.ViewHolder holder(GroupChatActivity chat, JSONObject m) {
        int pos = chat.messageAdapter.messages.indexOf(m);
        chat.messageList.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return chat.messageList.findViewHolderForAdapterPosition(pos);
    }
}
