/*
 * Polls the server for chat data and fans the results out. start2 stores the token, registers
 * CallSession, restores the notice and call-signal cursors from preferences, and starts polling.
 * startPolling runs a ChatPollRunnable on a new thread. handleSyncResponse parses a sync reply,
 * moves the chat, notice and call-signal cursors only forward, persists them, and posts one
 * ChangeNotifier with the collected changes to the main thread. The state is static and shared by
 * poll threads and the main thread, and most of it is volatile.
 */
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.example.veyra.GroupChatActivity;
import com.example.veyra.VeyraApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * MessageSync:轮询同步
 * - 私聊消息
 * - 通知(合并进同一次轮询)
 * - 已读回执(read_marks)、撤回、通话记录与通话信令
 */
public abstract class MessageSync {
  /**
   * Read by startPolling and the notice and unread refreshes. A null value turns running off at
   * the next startPolling.
   */
  public static volatile String token;

  // 首次延迟调度 pollTask 的间隔(ms)
  private static final long POLL_INTERVAL_MS = 10000L;

  // ── 状态 ─────────────────────────────────────────────────────
  public static volatile boolean running;   // 是否正在活跃轮询(token 存在)
  public static volatile int syncRetryCount;
  public static volatile int pollCount;
  public static volatile ActionDispatcher connection;

  // 未读计数缓存(-1 表示尚未拉取)
  public static volatile int unreadCount = -1;

  /**
   * Listeners can be added or removed while another thread iterates. addListener skips duplicates,
   * so repeated start2 calls register CallSession only once.
   */
  public static final CopyOnWriteArrayList<PlaylistChangeListener> listeners = new CopyOnWriteArrayList<>();
  public static volatile boolean activelyRequestOverlays;
  public static void addListener   (PlaylistChangeListener l){ if(!listeners.contains(l)) listeners.add(l); }
  public static void removeListener(PlaylistChangeListener l){ listeners.remove(l); }

  /** 从 SharedPreferences 恢复的游标 */
  public static volatile int lastChatAfterId;
  public static volatile int lastCallSignalId; // 服务端 call_signals 游标
  /**
   * The highest notification id seen so far, persisted as last_notice_id.
   */
  public static volatile int lastNoticeId;

  public static volatile boolean syncing;
  public static volatile boolean notified;
  public static int lastPollState = -1;
  /** Set by the open ChatActivity: recalled message ids go to it. */
  public static ChatMessageHandler retryTask;
  /** Set by the open ChatActivity: the peer's online state and device name go to it. */
  public static MessageActionLambda messageStore;
  /** The peer of the open ChatActivity (0: none); the sync asks for its online state. */
  public static volatile int activePeerId;
  /** The group of the open GroupChatActivity (0: none). */
  public static volatile int chatSyncId;

  public static final StatusPollTask idleTask = new StatusPollTask(0);

  /**
   * start2 sets this before posting pollTask, so later calls skip the delayed post while it stays
   * true.
   */
  public static volatile boolean retryScheduled;

  /**
   * Carries results from poll threads to the main thread: notice refreshes, ChangeNotifier,
   * notifications and unread callbacks.
   */
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  // ─────────────────────────────────────────────────────────────
  // Public API
  // ─────────────────────────────────────────────────────────────

  public static final StatusPollTask pollTask = new StatusPollTask(1);

  public static final Handler retryHandler = new Handler(Looper.getMainLooper());

  /**
   * 启动活跃轮询。
   */
  public static void start2(int afterId, String tk) {
    token = tk;
    // Calls and call signals of the poll go to the call session.
    addListener(CallSession.INSTANCE);
    // The chat cursor only moves forward. For example, an afterId of 5 with a cursor of 12 keeps
    // 12.
    if (afterId > lastChatAfterId) lastChatAfterId = afterId;
    lastNoticeId    = AppUtils.prefs.getInt("last_notice_id", 0);  // 从持久化恢复游标
    lastCallSignalId= AppUtils.prefs.getInt("last_call_signal_id", 0);
    // Token and cursors are updated even when polling is already running, so a repeat call
    // refreshes them without starting a second poll.
    if (running) return;
    running = true;

    // 只调度一次延迟任务
    if (!retryScheduled) { retryScheduled = true; retryHandler.postDelayed(pollTask, POLL_INTERVAL_MS); }
    // Runs one poll right away, in addition to the delayed pollTask posted above.
    startPolling();
  }

  /**
   * 在后台线程立即执行一次轮询;无 token 时停止轮询。
   */
  public static void startPolling() {
    // Does nothing until start2 sets running. A null token clears running, so polling stays off
    // until start2 runs again.
    if (!running) return;
    String tk = token;
    if (tk == null) { running = false; return; }

    // The token is read once and handed to the thread, so a later change does not affect a poll
    // already in progress.
    new Thread(new ChatPollRunnable(tk, 1)).start();
  }

  // ─────────────────────────────────────────────────────────────
  // 响应处理
  // ─────────────────────────────────────────────────────────────

  public static void handleSyncResponse(String syncResponse) {
    try {
      JSONObject resp = new JSONObject(syncResponse);
      // A missing code reads as -1, so only an explicit 0 lets handling continue.
      if (resp.optInt("code", -1) != 0) {
        resp.optInt("code");
        resp.optString("message");
        return;
      }
      JSONObject data = resp.optJSONObject("data");
      if (data == null) return;

      // ── 游标:服务端返回的 after_id 只前进不后退
      int syncAfterId = data.optInt("after_id", lastChatAfterId);
      if (syncAfterId > lastChatAfterId) lastChatAfterId = syncAfterId;

      // ── 通知:记录最大通知 id,有新通知时持久化并在主线程分发
      JSONArray noticeArr = data.optJSONArray("notifications");
      if (noticeArr != null && noticeArr.length() > 0) {
        // Example: with lastNoticeId 7 and ids 5, 9, 8, the result is 9, which is stored and
        // triggers one refresh. If every id is 7 or lower, nothing changes. Entries that are not
        // objects count as id 0.
        int maxNoticeId = lastNoticeId;
        for (int i = 0; i < noticeArr.length(); i++) {
          JSONObject n = noticeArr.optJSONObject(i);
          int id = n != null ? n.optInt("id", 0) : 0;
          if (id > maxNoticeId) maxNoticeId = id;
        }
        if (maxNoticeId > lastNoticeId) {
          lastNoticeId = maxNoticeId;
          AppUtils.prefs.edit().putInt("last_notice_id", maxNoticeId).apply();
          String tk = token;
          // The refresh is posted once per batch of new notices, not once per notice.
          mainHandler.post(new ChatPollRunnable(tk, 0));
        }
      }

      // ── 私聊消息:收集并以最大 message.id 推进游标 ──
      JSONArray msgArr = data.optJSONArray("messages");
      ArrayList<JSONObject> pushedMsgs = new ArrayList<>();
      // Starts from the already advanced cursor, so a message id can only raise it. For example,
      // cursor 40 with ids 41 and 43 ends at 43.
      int maxId = lastChatAfterId;
      if (msgArr != null) {
        for (int i = 0; i < msgArr.length(); i++) {
          JSONObject m = msgArr.optJSONObject(i);
          if (m != null) {
            pushedMsgs.add(m);
            int id = m.optInt("id", 0);
            if (id > maxId) maxId = id;
          }
        }
      }
      if (maxId > lastChatAfterId) lastChatAfterId = maxId;

      // 已登录时持久化聊天游标
      String savedToken = AppUtils.prefs.getString("token", null);
      // The chat cursor is saved only while a non-blank token is stored and the cursor is above 0.
      if (savedToken != null && !StringUtils.isBlank(savedToken)) {
        int afterId = lastChatAfterId;
        if (afterId > 0) AppUtils.prefs.edit().putInt("last_chat_after_id", afterId).apply();
      }

      // 已读回执
      JSONArray rmArr = data.optJSONArray("read_marks");
      ArrayList<ReadMark> rmItems = new ArrayList<>();
      if (rmArr != null) {
        for (int i = 0; i < rmArr.length(); i++) {
          JSONObject rm = rmArr.optJSONObject(i);
          if (rm == null) continue;
          int otherId = rm.optInt("with_user_id", 0);
          int lastReadId = rm.optInt("last_read_id", 0);
          // Missing fields default to 0, so a mark without with_user_id is still passed on with
          // user 0.
          rmItems.add(new ReadMark(otherId, lastReadId));
        }
      }

      // 响应不含 unread 字段时为 -1
      int unread = data.optInt("unread", -1);

      ArrayList<Integer> recalledIds = new ArrayList<>();
      JSONArray recalledArr = data.optJSONArray("recalled_ids");
      if (recalledArr != null) {
        for (int i = 0; i < recalledArr.length(); i++) {
          int rid = recalledArr.optInt(i, 0);
          // Entries that are zero, negative or not numbers are dropped.
          if (rid > 0) recalledIds.add(rid);
        }
      }

      // Stays null when the reply has no peer_online, which is distinct from false.
      Boolean peerOnline = data.has("peer_online") ? Boolean.valueOf(data.optBoolean("peer_online")) : null;
      String peerDevName = data.optString("peer_device_name", "");
      List<JSONObject> calls = toObjectList(data.optJSONArray("calls"));
      List<JSONObject> signals = toObjectList(data.optJSONArray("call_signals"));

      if (!signals.isEmpty()) {
        for (JSONObject sig : signals) {
          // The id comes from id, then signal_id, then 0. The cursor keeps the largest and is
          // persisted only when above 0.
          int sid = sig.optInt("id", sig.optInt("signal_id", 0));
          if (sid > lastCallSignalId) lastCallSignalId = sid;
        }
        int signalId = lastCallSignalId;
        if (signalId > 0) AppUtils.prefs.edit().putInt("last_call_signal_id", signalId).apply();
      }
      // Posts one ChangeNotifier only when something arrived. An unread value of 0 counts; only
      // -1, which stands for a missing field, is skipped.
      if (!pushedMsgs.isEmpty() || !rmItems.isEmpty() || unread >= 0 || !calls.isEmpty() || !signals.isEmpty() || !recalledIds.isEmpty()) {
        mainHandler.post(new ChangeNotifier(pushedMsgs, rmItems, unread, calls, signals, recalledIds, peerOnline, peerDevName));
      }

      // ── 完成一轮同步后,拉取通知未读数 ────
      String tk = token;
      // refreshUnreadCount makes its request on the thread that runs this method.
      if (tk != null) refreshUnreadCount(tk);

    } catch (Exception e) {
      // Parse or runtime failures end handling silently. Cursors advanced before the failure keep
      // their new values.
      e.getMessage();
    }
  }


  /**
   * A sticker_url or msg_type 4 gives the sticker label, and types 1 to 3 give the image, voice
   * and video labels. Anything else gives the content cut by StringUtils.truncate(40, ...), or a
   * generic label when that content is empty.
   */
  public static String messagePreview(JSONObject m) {
    String sticker = m.optString("sticker_url", "");
    if (sticker.length() > 0 || m.optInt("msg_type", 0) == 4) return "[表情包]";
    switch (m.optInt("msg_type", 0)) {
      case 1: return "[图片]";
      case 2: return "[语音]";
      case 3: return "[视频]";
      default:
        { String s = StringUtils.truncate(40, m.optString("content", "")); return s.isEmpty() ? "[消息]" : s; }
    }
  }

  /**
   * Fetches the group's messages after the stored seen_<groupId> id and takes the last one worth
   * showing. It shows that message through a NotificationPoster when no activity is current, skips
   * it when that group's chat is open, and otherwise posts a UiTask for the current activity.
   * Returns at once when VeyraApp.instance is null.
   */
  public static void showMessageNotification(JSONObject msg, String api, SharedPreferences seenPrefs) {
    VeyraApp app = VeyraApp.instance;
    if (app == null) return;
    int groupId = msg.optInt("id", 0);
    String groupName = msg.optString("name", "群聊");
    int lastId = msg.optInt("last_msg_id", 0);
    int seen = seenPrefs.getInt("seen_" + groupId, 0);
    try {
      ApiResponse getGroupMessages = VeyraApi.getGroupMessages(groupId, seen, api);
      JSONObject d = getGroupMessages.data;
      JSONArray list = d != null ? d.optJSONArray("list") : null;
      // Falls back to the top-level array when data has no list.
      if (list == null) list = getGroupMessages.dataArray;
      int uid = AppUtils.prefs.getInt("user_id", 0);
      String fallbackNick = "";
      // 取最后一条他人发送的非系统消息
      JSONObject latest = null;
      if (list != null) {
        for (int i = 0; i < list.length(); i++) {
          JSONObject m = list.optJSONObject(i);
          if (m == null) continue;
          String type = m.optString("type", "");
          // Scans the whole list, so the last qualifying message wins. System messages are
          // skipped, and so are the user's own, matched against the stored user_id (0 if none).
          if (!Intrinsics.areEqual(type, "system") && m.optInt("sender_id", 0) != uid) {
            MessageFilter.checkSender(uid, m);
            latest = m;
          }
        }
      }
      // The seen id is advanced even when no message qualifies, so the same range is not fetched
      // again. A failed fetch skips this step.
      seenPrefs.edit().putInt("seen_" + groupId, lastId).apply();
      if (latest == null) return;
      BitmapHolder senderName = new BitmapHolder();
      String nick = latest.optString("nickname", "");
      senderName.value = nick;
      Intrinsics.checkNotNullExpressionValue(nick, "element");
      // Nickname order: the message's nickname, then sender.nickname, then a fixed group-member
      // label.
      if (nick.length() == 0) {
        JSONObject s = latest.optJSONObject("sender");
        if (s != null) {
          String senderNick = s.optString("nickname", "");
          if (senderNick != null) fallbackNick = senderNick;
        }
        senderName.value = fallbackNick;
      }
      Intrinsics.checkNotNullExpressionValue(senderName.value, "element");
      if (((CharSequence) senderName.value).length() == 0) senderName.value = "群成员";
      String content = messagePreview(latest);
      String userName = (String) senderName.value;
      Activity current = app.currentActivity;
      Object service = app.getSystemService(KeyguardManager.class);
      KeyguardManager km = service instanceof KeyguardManager ? (KeyguardManager) service : null;
      boolean unlocked = km != null ? !km.isKeyguardLocked() : true;
      // With no current activity, NotificationPoster gets 0 when the device is unlocked and 1 when
      // it is locked. A missing KeyguardManager counts as unlocked.
      if (current == null) {
        if(unlocked) mainHandler.post(new NotificationPoster(app, groupId, groupName, senderName, content, 0));
        else mainHandler.post(new NotificationPoster(app, groupId, groupName, senderName, content, 1));
        return;
      }
      if (current instanceof GroupChatActivity && ((GroupChatActivity) current).groupId == groupId)
        return;  // 已在该群聊界面
      mainHandler.post(new UiTask(current,groupId,groupName,senderName,content,app));
    } catch (Exception e) {
      e.getMessage();
    }
  }

  /**
   * Keeps only object entries in order. A null array returns Wjt.tim.
   */
  public static List toObjectList(JSONArray arr) {
    if (arr == null) return Wjt.tim;
    List<JSONObject> out = new ArrayList<>(arr.length());
    for (int i = 0; i < arr.length(); i++) {
      JSONObject o = arr.optJSONObject(i);
      if (o != null) out.add(o);
    }
    return out;
  }

  /**
   * Makes its request on the calling thread and posts a CallbackDispatcher only when the count
   * changed. Examples: cached -1 and server 3 give isIncreased false, because this is the first
   * fetch; cached 3 and server 5 give true; cached 5 and server 5 post nothing. Failures leave the
   * cache as it was.
   */
  public static void refreshUnreadCount(String tk) {
    try {
      ApiResponse resp = VeyraApi.getRequest("/api/user/notifications/unread", tk);
      if (resp.isSuccess()) {
        JSONObject data = resp.data;
        if (data != null) {
          int unread = data.optInt("unread", 0);
          if (unread != unreadCount) {
            // 首次拉取(-1)不视为增加
            boolean isIncreased = unreadCount >= 0 && unread > unreadCount;
            unreadCount = unread;
            mainHandler.post(new CallbackDispatcher(isIncreased, unread));
          }
        }
      }
    } catch (Exception e) {
    }
  }
}
