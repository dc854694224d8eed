/*
 * Applies the results of background work to Android views on the main thread. A single Runnable
 * covers nine branches chosen by the kind field: the circle detail header and its posts, a circle
 * tag edit, the merged conversation list, a group message send result, an avatar upload, the
 * profile counters, a video container resize, an ad slot teardown and a topic ranking list. Each
 * constructor stores what one branch needs in four generic fields, and run casts those fields back
 * to that branch's types. Most branches first check that the activity is neither destroyed nor
 * finishing. Any Throwable, including checked JSON exceptions, leaves run unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.veyra.CircleDetailActivity;
import com.example.veyra.CircleInfoActivity;
import com.example.veyra.ConversationAdapter;
import com.example.veyra.ConversationListFragment;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.GroupMsgAdapter;
import com.example.veyra.MainActivity;
import com.example.veyra.PostAdapter;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.PostTiebaAdapter;
import com.example.veyra.SearchActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** Runs one of several UI updates on the main thread, selected by {@code kind}. */
public final class UiUpdateTask2 implements Runnable {
  /**
   * Selects the branch in run. The cases are 0, 1, 2, 4, 5, 6, 7 and 8, and any other value, 3
   * included, runs the default topic ranking branch.
   */
  public final int kind;
  /**
   * Per-kind object: the followed circle set (0), the bottom sheet dialog (1), the fragment (2),
   * the message text (4), MainActivity (5), the posts response (6), the second IntHolder (7), the
   * ad container (8), or the rank row container (default).
   */
  public final Object owner;
  /**
   * Per-kind object: the posts response (0), the new tag list (1), the group response (2), the
   * sent placeholder JSON (4), the avatar URL (5), the fans response (6), the first IntHolder (7),
   * the attach runnable (8), or the list of topic pairs (default).
   */
  public final Object second;
  /**
   * Per-kind object: the circle response (0), the tag save response (1), the conversations
   * response (2), the send response (4), the avatar response (5), the following response (6), the
   * video frame (7), the adapter (8), or the rank section view (default).
   */
  public final Object response;
  /**
   * Per-kind object: the activity for kinds 0, 1, 4, 6, 7 and default, a Context for kind 2, the
   * loading dialog for kind 5, or the BooleanBox for kind 8.
   */
  public final Object target;

  /**
   * Builds the conversation list task (kind 2). The group response is applied only if it
   * succeeded, and a failure there leaves just the private conversations.
   */
  public UiUpdateTask2(ApiResponse conversations, ApiResponse groups, Context context, ConversationListFragment fragment) {
    this.kind = 2;
    this.response = conversations;
    this.second = groups;
    this.target = context;
    this.owner = fragment;
  }

  @Override // java.lang.Runnable
  public final void run() {
    // The try covers every branch, so checked exceptions from JSONObject.put and similar calls
    // reach sneakyThrow.
    try {
      switch (this.kind) {
        case 0: {
          CircleDetailActivity activity = (CircleDetailActivity) this.target;
          ApiResponse cir = (ApiResponse) this.response;
          final Set followedCircles = (Set) this.owner;
          final ApiResponse postsResp = (ApiResponse) this.second;
          PostAdapter adp = activity.postAdapter;
          // Skips all view work once the activity is being torn down, because the views may no
          // longer be shown.
          if (!activity.isDestroyed() && !activity.isFinishing()) {
            // A failed circle response is handled like missing data. The header is then left as it
            // was, but the posts below are still applied.
            JSONObject circleData = cir.isSuccess() ? cir.data : null;
            if (circleData != null) {
              // Keeps the previous title when the response has no name.
              activity.circleTitle = circleData.optString("name", activity.circleTitle);
              TextView nameView = activity.circleNameView;
              // Each view field is checked before use. A null one ends the update through
              // throwUninitializedProperty with that field's name, so no later view is touched.
              if (nameView == null) {
                RuntimeChecks.throwUninitializedProperty("circleNameTv");
                throw (java.lang.Throwable) null;
              }
              nameView.setText(activity.circleTitle);
              TextView iconView = activity.circleIconView;
              if (iconView == null) {
                RuntimeChecks.throwUninitializedProperty("circleIcon");
                throw (java.lang.Throwable) null;
              }
              iconView.setText(StringUtils.takeFirst(1, activity.circleTitle));
              String desc = circleData.optString("description", "");
              TextView descView = activity.circleDescView;
              if (descView == null) {
                RuntimeChecks.throwUninitializedProperty("circleDesc");
                throw (java.lang.Throwable) null;
              }
              RuntimeChecks.checkNotNull(desc);
              // An empty description shows the fixed placeholder text instead of a blank line.
              descView.setText(desc.length() <= 0 ? "暂无描述" : desc);
              final JSONArray tagArray = circleData.optJSONArray("tags");
              LinearLayout row = (LinearLayout) activity.findViewById(R.id.detailTagsRow);
              // Clearing first stops chips from an earlier load from piling up when the header is
              // refreshed.
              row.removeAllViews();
              if (tagArray == null || tagArray.length() == 0) {
                row.setVisibility(View.GONE);
              } else {
                row.setVisibility(View.VISIBLE);
                int length = tagArray.length();
                for (int i = 0; i < length; i++) {
                  String tg = tagArray.optString(i);
                  RuntimeChecks.checkNotNull(tg);
                  // Blank tags are skipped, so an array of "a", "" and "b" yields two chips.
                  if (tg.length() != 0) {
                    TextView chip = new TextView(activity);
                    chip.setText(tg);
                    chip.setTextSize(11.0f);
                    chip.setTextColor(-15821948);
                    chip.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_tag_chip));
                    // Padding and margin are raw pixel values. The layout params of -2 are
                    // WRAP_CONTENT for width and height.
                    chip.setPadding(20, 6, 20, 6);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
                    lp.setMarginEnd(8);
                    row.addView(chip, lp);
                  }
                }
              }
              TextView postCountView = activity.postCountView;
              if (postCountView == null) {
                RuntimeChecks.throwUninitializedProperty("postCount");
                throw (java.lang.Throwable) null;
              }
              postCountView.setText(circleData.optInt("post_count", 0) + " 帖子");
              TextView followCountView = activity.followCountView;
              if (followCountView == null) {
                RuntimeChecks.throwUninitializedProperty("followCount");
                throw (java.lang.Throwable) null;
              }
              followCountView.setText(circleData.optInt("follow_count", 0) + " 关注");
              // The circle counts as followed if the server flag is true or if circleId is in the
              // followedCircles set.
              activity.isFollowed = circleData.optBoolean("is_followed", false) || followedCircles.contains(activity.circleId);
              activity.updateFollowButton();
              int circleOwnerId = circleData.optInt("owner_id", 0);
              SharedPreferences appPrefs = AppUtils.prefs;
              if (appPrefs == null) {
                RuntimeChecks.throwUninitializedProperty("prefs");
                throw (java.lang.Throwable) null;
              }
              int currentUid = appPrefs.getInt("user_id", 0);
              // Becomes true only when both ids are positive and equal. With an owner_id of 0 or
              // no stored user_id it stays false.
              activity.isEmpty = circleOwnerId > 0 && currentUid > 0 && circleOwnerId == currentUid;
              activity.postPolicy = circleData.optInt("post_policy", 0);
              // Policy 1 with a viewer for whom isEmpty is false changes the create button's label
              // and dims it to 55% opacity. Any other policy, or isEmpty true, gets the normal
              // label at full opacity.
              if (activity.postPolicy == 1 && !activity.isEmpty) {
                TextView createPostFab = activity.fabCreatePost;
                if (createPostFab == null) {
                  RuntimeChecks.throwUninitializedProperty("fabCreatePost");
                  throw (java.lang.Throwable) null;
                }
                createPostFab.setText("仅圈主可发帖");
                View createPostFabView = activity.fabCreatePost;
                if (createPostFabView == null) {
                  RuntimeChecks.throwUninitializedProperty("fabCreatePost");
                  throw (java.lang.Throwable) null;
                }
                createPostFabView.setAlpha(0.55f);
              } else {
                TextView createPostFab = activity.fabCreatePost;
                if (createPostFab == null) {
                  RuntimeChecks.throwUninitializedProperty("fabCreatePost");
                  throw (java.lang.Throwable) null;
                }
                createPostFab.setText("+ 发帖");
                View createPostFabView = activity.fabCreatePost;
                if (createPostFabView == null) {
                  RuntimeChecks.throwUninitializedProperty("fabCreatePost");
                  throw (java.lang.Throwable) null;
                }
                createPostFabView.setAlpha(1.0f);
              }
              View setAvatarButton = activity.setAvatarBtn;
              if (setAvatarButton == null) {
                RuntimeChecks.throwUninitializedProperty("setAvatarBtn");
                throw (java.lang.Throwable) null;
              }
              // When isEmpty is true the avatar and more buttons are shown and the follow button
              // is hidden. When it is false the reverse holds.
              setAvatarButton.setVisibility(activity.isEmpty ? View.VISIBLE : View.GONE);
              ImageView moreButton = activity.moreBtn;
              if (moreButton == null) {
                RuntimeChecks.throwUninitializedProperty("moreBtn");
                throw (java.lang.Throwable) null;
              }
              moreButton.setVisibility(activity.isEmpty ? View.VISIBLE : View.GONE);
              View followButton = activity.followBtn;
              if (followButton == null) {
                RuntimeChecks.throwUninitializedProperty("followBtn");
                throw (java.lang.Throwable) null;
              }
              followButton.setVisibility(activity.isEmpty ? View.GONE : View.VISIBLE);
              // The icon URL is stored on the activity before loading starts, as an empty string
              // when the key is absent.
              activity.loadCircleIcon(activity.circleIconUrl = circleData.optString("icon", ""));
            }
            // Posts are processed whether or not the circle response succeeded.
            if (postsResp.isSuccess()) {
              JSONObject postsData = postsResp.data;
              if (postsData != null) {
                JSONArray list = postsData.optJSONArray("list");
                // Without a list array, the adapter keeps its current posts and paging state, but
                // the refresh indicator and the empty view are still updated.
                if (list != null) {
                  ArrayList posts = new ArrayList();
                  int length = list.length();
                  // the helper adds the object at index i and returns the next index
                  for (int i = 0; i < length; i = JsonArrayUtil.addObjectAt(list, i, "getJSONObject(...)", posts, i, 1)) {}
                  adp.setPosts(posts);
                  // Paging restarts at page 1, and a full page of 20 marks that more may follow.
                  // For example, 20 posts set hasMore to true and 19 set it to false.
                  activity.currentPage = 1;
                  activity.hasMore = posts.size() >= 20;
                }
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) activity.findViewById(R.id.postRefreshLayout);
                if (swipeRefreshLayout != null) {
                  swipeRefreshLayout.setRefreshing(false);
                }
                TextView emptyView = activity.emptyText;
                if (emptyView == null) {
                  RuntimeChecks.throwUninitializedProperty("emptyText");
                  throw (java.lang.Throwable) null;
                }
                // Reads the adapter's list rather than posts, because posts is only handed over
                // when a list array arrived.
                emptyView.setVisibility(adp.posts.size() == 0 ? View.VISIBLE : View.GONE);
                // Returning here skips the failure text below. That text is reached only when the
                // posts response failed or carried no data object.
                return;
              }
            }
            TextView failureEmptyView = activity.emptyText;
            if (failureEmptyView == null) {
              RuntimeChecks.throwUninitializedProperty("emptyText");
              throw (java.lang.Throwable) null;
            }
            failureEmptyView.setVisibility(View.VISIBLE);
            TextView failureEmptyText = activity.emptyText;
            if (failureEmptyText == null) {
              RuntimeChecks.throwUninitializedProperty("emptyText");
              throw (java.lang.Throwable) null;
            }
            // The text depends on the circle response code, not the posts response. A code of 404
            // gives the missing-circle text and any other code gives the retry text.
            failureEmptyText.setText(cir.code == 404 ? "圈子不存在或已解散" : "加载失败,点击重试");
          }
          return;
        }
        case 1: {
          CircleInfoActivity activity = (CircleInfoActivity) this.target;
          ApiResponse tagsResp = (ApiResponse) this.response;
          final ArrayList newTags = (ArrayList) this.second;
          final BottomSheetDialog dialog = (BottomSheetDialog) this.owner;
          ArrayList tags = activity.tags;
          if (!activity.isDestroyed() && !activity.isFinishing()) {
            if (tagsResp.isSuccess()) {
              // The activity's tags are replaced only on success, so a failed save leaves the
              // shown tags and the open sheet unchanged.
              tags.clear();
              tags.addAll(newTags);
              activity.refreshTagsRow();
              Toast.makeText(activity, "标签已更新", Toast.LENGTH_SHORT).show();
              // Sets result code 1 on the activity before the sheet is closed.
              activity.setResult(1);
              dialog.dismiss();
              return;
            }
            // On failure the server message is shown as it came and the dialog stays open.
            Toast.makeText(activity, tagsResp.message, Toast.LENGTH_SHORT).show();
            return;
          }
          return;
        }
        case 2: {
          ApiResponse cr = (ApiResponse) this.response;
          final ApiResponse gr = (ApiResponse) this.second;
          Context ctx = (Context) this.target;
          ConversationListFragment fragment = (ConversationListFragment) this.owner;
          JSONArray privateArr = cr.dataArray;
          JSONObject conData = cr.data;
          // Conversations may come as a top-level array or inside the data object under list,
          // conversations or items. The first non-null one found in that order is used.
          if (cr.isSuccess() && (conData != null || privateArr != null)) {
            if (privateArr == null) {
              privateArr = conData != null ? conData.optJSONArray("list") : null;
              if (privateArr == null) {
                privateArr = conData != null ? conData.optJSONArray("conversations") : null;
                if (privateArr == null) {
                  privateArr = conData != null ? conData.optJSONArray("items") : null;
                }
              }
            }
            // Holds the private conversations first, then receives the group rows built below, and
            // is reordered at the end.
            final ArrayList privateList = new ArrayList();
            if (privateArr != null) {
              int length = privateArr.length();
              for (int i = 0; i < length; i = JsonArrayUtil.addObjectAt(privateArr, i, "getJSONObject(...)", privateList, i, 1)) {}
            }
            JSONObject groupData = gr.data;
            // A failed group response is ignored rather than shown as an error.
            if (gr.isSuccess()) {
              // The keys seen_<id> and mention_clear_<id> in this file hold message ids that are
              // compared against last_msg_id below. A missing key reads as 0.
              SharedPreferences read = ctx.getSharedPreferences("group_read", 0);
              SharedPreferences appPrefs = AppUtils.prefs;
              if (appPrefs == null) {
                RuntimeChecks.throwUninitializedProperty("prefs");
                throw (java.lang.Throwable) null;
              }
              int myUid = appPrefs.getInt("user_id", 0);
              JSONArray groupArr = gr.dataArray;
              // Groups are looked up as a top-level array first, then under list, then under
              // groups.
              if (groupArr == null) {
                groupArr = groupData != null ? groupData.optJSONArray("list") : null;
                if (groupArr == null) {
                  groupArr = groupData != null ? groupData.optJSONArray("groups") : null;
                }
              }
              if (groupArr != null) {
                int length = groupArr.length();
                for (int i = 0; i < length; i++) {
                  JSONObject group = groupArr.optJSONObject(i);
                  // Entries that are not objects are skipped.
                  if (group != null) {
                    int groupId = group.optInt("id");
                    int lastMsgId = group.optInt("last_msg_id", 0);
                    int seenMsgId = read.getInt("seen_" + groupId, 0);
                    String lastText = group.optString("last_msg_text", "");
                    int lastSenderId = group.optInt("last_msg_sender_id", 0);
                    String lastSenderName = group.optString("last_msg_sender_name", "");
                    RuntimeChecks.checkNotNull(lastText);
                    // The preview gets a sender prefix only when the text, the sender id and the
                    // sender name are all present. The user's own message gets the fixed self
                    // prefix, and others get "name: text", so sender Ann saying hi gives "Ann:
                    // hi".
                    if (lastText.length() > 0 && lastSenderId > 0) {
                      RuntimeChecks.checkNotNull(lastSenderName);
                      if (lastSenderName.length() > 0) {
                        if (lastSenderId == myUid) {
                          lastText = "你: ".concat(lastText);
                        } else {
                          lastText = JsonArrayUtil.concat(lastSenderName, ": ", lastText);
                        }
                      }
                    }
                    // Builds a conversation-shaped row with is_group set, which lets the steps
                    // below tell it from private rows. The group name becomes user.nickname, with
                    // the default group label used when the name is missing.
                    JSONObject groupJson = new JSONObject().put("is_group", true).put("id", groupId).put("last_msg_id", lastMsgId).put("user", new JSONObject().put("nickname", group.optString("name", "群聊")));
                    if (lastText.length() == 0) {
                      // With no preview text, the row shows the member count instead, so 12
                      // members give "群聊 · 12 人".
                      lastText = "群聊 · " + group.optInt("member_count", 0) + " 人";
                    }
                    // unread is 1 when last_msg_id is above seen_<id>, so a last id of 90 with
                    // seen 85 gives 1 and with seen 90 gives 0. mention_me needs both the server
                    // flag and last_msg_id above mention_clear_<id>, so a cleared mention stays
                    // off until a newer message arrives.
                    JSONObject groupConversation = groupJson.put("last_message", lastText).put("last_message_at", group.optString("last_msg_at", "")).put("mention_me", group.optBoolean("last_msg_mentioned_me", false) && lastMsgId > read.getInt("mention_clear_" + groupId, 0)).put("unread", lastMsgId > seenMsgId ? 1 : 0);
                    RuntimeChecks.checkNotNullExpressionValue(groupConversation, "put(...)");
                    privateList.add(groupConversation);
                  }
                }
              }
            }
            // order: groups with unread messages, other groups, then private conversations
            ArrayList mentionedGroups = new ArrayList();
            // Three passes over the same list split it into buckets. Each bucket keeps the
            // relative order its items had in privateList.
            for (Object item : privateList) {
              JSONObject conversation = (JSONObject) item;
              if (conversation.optBoolean("is_group", false) && conversation.optInt("unread", 0) > 0) {
                mentionedGroups.add(item);
              }
            }
            ArrayList readGroups = new ArrayList();
            for (Object item : privateList) {
              JSONObject conversation = (JSONObject) item;
              if (conversation.optBoolean("is_group", false) && conversation.optInt("unread", 0) <= 0) {
                readGroups.add(item);
              }
            }
            ArrayList filtered = new ArrayList();
            for (Object item : privateList) {
              if (!((JSONObject) item).optBoolean("is_group", false)) {
                filtered.add(item);
              }
            }
            // Only the private conversations are copied and sorted, with MessageDateComparator. A
            // list of zero or one item is left as it is.
            ArrayList sortedPrivate = ListUtils.toMutableList(filtered);
            if (sortedPrivate.size() > 1) {
              MessageDateComparator comparator = new MessageDateComparator(0);
              if (sortedPrivate.size() > 1) {
                Collections.sort(sortedPrivate, comparator);
              }
            }
            // The three buckets are separate lists, so clearing privateList before refilling it
            // keeps their contents.
            privateList.clear();
            privateList.addAll(ListUtils.plus(ListUtils.plus(mentionedGroups, readGroups), sortedPrivate));
            ConversationAdapter adapter = fragment.adapter;
            List items = adapter.items;
            // The adapter's items are replaced in place and then fully redrawn through
            // notifyDataSetChanged.
            items.clear();
            items.addAll(privateList);
            adapter.notifyDataSetChanged();
            // An empty result after a successful load shows the start-a-chat hint instead of an
            // error.
            if (privateList.isEmpty()) {
              TextView emptyStatusView = fragment.statusView;
              if (emptyStatusView == null) {
                RuntimeChecks.throwUninitializedProperty("statusText");
                throw (java.lang.Throwable) null;
              }
              emptyStatusView.setVisibility(View.VISIBLE);
              TextView emptyStatusText = fragment.statusView;
              if (emptyStatusText == null) {
                RuntimeChecks.throwUninitializedProperty("statusText");
                throw (java.lang.Throwable) null;
              }
              emptyStatusText.setText("还没有会话\n点击右上角找人聊天");
              return;
            }
            TextView statusViewToHide = fragment.statusView;
            if (statusViewToHide == null) {
              RuntimeChecks.throwUninitializedProperty("statusText");
              throw (java.lang.Throwable) null;
            }
            statusViewToHide.setVisibility(View.GONE);
            // Only the non-empty success path makes the list visible.
            View listView = fragment.listView;
            if (listView == null) {
              RuntimeChecks.throwUninitializedProperty("list");
              throw (java.lang.Throwable) null;
            }
            listView.setVisibility(View.VISIBLE);
            return;
          }
          // Reached when the conversations response failed or had neither an array nor a data
          // object, whatever the group response held.
          TextView failureStatusView = fragment.statusView;
          if (failureStatusView == null) {
            RuntimeChecks.throwUninitializedProperty("statusText");
            throw (java.lang.Throwable) null;
          }
          failureStatusView.setVisibility(View.VISIBLE);
          TextView failureStatusText = fragment.statusView;
          if (failureStatusText == null) {
            RuntimeChecks.throwUninitializedProperty("statusText");
            throw (java.lang.Throwable) null;
          }
          failureStatusText.setText("加载失败,点击重试");
          return;
        }
        case 4: {
          GroupChatActivity activity = (GroupChatActivity) this.target;
          ApiResponse res = (ApiResponse) this.response;
          JSONObject sentMsg = (JSONObject) this.second;
          final String content = (String) this.owner;
          // Reads the isDestroyed field of GroupChatActivity, not the platform method used in the
          // other branches.
          if (!activity.isDestroyed && !activity.isFinishing()) {
            if (!res.isSuccess()) {
              GroupMsgAdapter groupMsgAdapter = activity.messageAdapter;
              // On failure the placeholder stays in the list and is marked failed. An empty server
              // message falls back to the generic send-failed text.
              groupMsgAdapter.markSendFailed(sentMsg);
              String msg = res.message;
              Toast.makeText(activity, msg.length() == 0 ? "发送失败" : msg, Toast.LENGTH_SHORT).show();
              return;
            }
            // Mentions, the reply target and the reply bar are reset only after a successful send,
            // so a failed send keeps them.
            activity.selectedMentions.clear();
            activity.mentionAll = false;
            activity.replyMessage = null;
            View replyBar = activity.replyBar;
            if (replyBar == null) {
              RuntimeChecks.throwUninitializedProperty("groupReplyBar");
              throw (java.lang.Throwable) null;
            }
            replyBar.setVisibility(View.GONE);
            // For non-empty text, one GroupAgentTask is launched for each key in messageCache,
            // with that key as the target id. Nothing is launched when the cache is empty or no
            // token is stored.
            if (content.length() > 0) {
              LinkedHashMap mc = activity.messageCache;
              if (!mc.isEmpty()) {
                SharedPreferences appPrefs = AppUtils.prefs;
                if (appPrefs == null) {
                  RuntimeChecks.throwUninitializedProperty("prefs");
                  throw (java.lang.Throwable) null;
                }
                String token = appPrefs.getString("token", null);
                if (token != null) {
                  for (Map.Entry entry : (Set<Map.Entry>) mc.entrySet()) {
                    int targetId = ((Number) entry.getKey()).intValue();
                    RuntimeChecks.launch(31, null, new GroupAgentTask(activity, targetId, content, token));
                  }
                }
              }
            }
            JSONObject data = res.data;
            // A missing data object yields id 0, which falls into the removal path below.
            int newId = data != null ? data.optInt("id", 0) : 0;
            // A send counts as new only when the returned id is above lastMessageId and data is
            // present. With lastMessageId 50, id 48 drops the local placeholder, while id 51
            // replaces it and lastMessageId becomes 51.
            if (newId <= activity.lastMessageId || data == null) {
              JSONObject placeholder = sentMsg;
              GroupMsgAdapter msgAdapter = activity.messageAdapter;
              RuntimeChecks.checkNotNullParameter(placeholder, "p");
              List messages = msgAdapter.messages;
              // The placeholder is found by equality in the adapter's list. If it is no longer
              // there, nothing is removed or notified.
              int index = messages.indexOf(placeholder);
              if (index >= 0) {
                messages.remove(index);
                msgAdapter.notifyItemRemoved(index);
              }
              // This path ends with loadMemberPreview and leaves lastMessageId unchanged.
              activity.loadMemberPreview();
              return;
            }
            // Marks the server copy before it replaces the placeholder, which is matched by the
            // placeholder's own id field.
            data.put("just_sent", true);
            GroupMsgAdapter messageAdapter = activity.messageAdapter;
            messageAdapter.replaceMessage(sentMsg.optInt("id"), data);
            activity.lastMessageId = newId;
            activity.scrollToBottom();
            return;
          }
          return;
        }
        case 5: {
          AlertDialog loading = (AlertDialog) this.target;
          final ApiResponse avatarResp = (ApiResponse) this.response;
          final String avatarUrl = (String) this.second;
          MainActivity activity = (MainActivity) this.owner;
          // The loading dialog is closed on both outcomes. This branch does not check the activity
          // state.
          loading.dismiss();
          if (avatarResp.isSuccess()) {
            SharedPreferences appPrefs = AppUtils.prefs;
            if (appPrefs == null) {
              RuntimeChecks.throwUninitializedProperty("prefs");
              throw (java.lang.Throwable) null;
            }
            // apply updates the in-memory preferences at once and writes to disk later, so
            // bindProfile, which runs next, sees the new value.
            appPrefs.edit().putString("avatar", avatarUrl).apply();
            activity.bindProfile();
            Toast.makeText(activity, "头像已更新", Toast.LENGTH_SHORT).show();
            return;
          }
          Toast.makeText(activity, avatarResp.message, Toast.LENGTH_SHORT).show();
          return;
        }
        case 6: {
          MainActivity activity = (MainActivity) this.target;
          final ApiResponse followRes = (ApiResponse) this.response;
          final ApiResponse fansRes = (ApiResponse) this.second;
          final ApiResponse postsRes = (ApiResponse) this.owner;
          // Each counter shows MainActivity.getTotalCount of its own response. All three are set
          // in one pass.
          if (!activity.isDestroyed() && !activity.isFinishing()) {
            ((TextView) activity.findViewById(R.id.profileStatFollowing)).setText(String.valueOf(MainActivity.getTotalCount(followRes)));
            ((TextView) activity.findViewById(R.id.profileStatFollowers)).setText(String.valueOf(MainActivity.getTotalCount(fansRes)));
            ((TextView) activity.findViewById(R.id.profileStatPosts)).setText(String.valueOf(MainActivity.getTotalCount(postsRes)));
            return;
          }
          return;
        }
        case 7: {
          PostDetailActivity activity = (PostDetailActivity) this.target;
          FrameLayout videoFrame = (FrameLayout) this.response;
          final IntHolder heightW = (IntHolder) this.second;
          final IntHolder heightH = (IntHolder) this.owner;
          if (!activity.isDestroyed() && !activity.isFinishing()) {
            // The two IntHolder values are read only when this runs, so their values at that
            // moment are what resizeVideoContainer gets.
            activity.resizeVideoContainer(videoFrame, heightW.value, heightH.value);
            return;
          }
          return;
        }
        case 8: {
          BooleanBox registered = (BooleanBox) this.target;
          PostTiebaAdapter adapter = (PostTiebaAdapter) this.response;
          ViewAttachRunnable attachTask = (ViewAttachRunnable) this.second;
          FrameLayout adContainer = (FrameLayout) this.owner;
          // The BooleanBox makes this teardown happen once. A later run with the same box does
          // nothing.
          if (!registered.flag) {
            registered.flag = true;
            // Cancels the pending attach task, clears the loading flag and empties the ad
            // container.
            adapter.mainHandler.removeCallbacks(attachTask);
            adapter.adLoading = false;
            adContainer.removeAllViews();
            return;
          }
          return;
        }
        default: {
          SearchActivity activity = (SearchActivity) this.target;
          View rankSection = (View) this.response;
          final ArrayList pairs = (ArrayList) this.second;
          LinearLayout rankTopics = (LinearLayout) this.owner;
          if (!activity.isDestroyed() && !activity.isFinishing()) {
            // The section is hidden when there are no pairs. Rows are still
            // cleared below.
            rankSection.setVisibility(pairs.isEmpty() ? View.GONE : View.VISIBLE);
            rankTopics.removeAllViews();
            LayoutInflater inf = LayoutInflater.from(activity);
            int subColor = ContextCompat.getColor(activity, R.color.text_tertiary);
            int rowCount = 0;
            for (Object pairItem : pairs) {
              int rowIndex = rowCount;
              rowCount++;
              // rowIndex can only be negative after the counter overflows int, which is reported
              // through throwIndexOverflow.
              if (rowIndex < 0) {
                ArrayHelper.throwIndexOverflow();
                throw (java.lang.Throwable) null;
              }
              ObjectPair topicPair = (ObjectPair) pairItem;
              String topicName = (String) topicPair.first;
              // Each pair holds a topic name String and a Number post count.
              int postCount = ((Number) topicPair.second).intValue();
              // Rows are inflated without being attached, then added explicitly below. A count of
              // 0 or less leaves the count label empty.
              View topicRow = inf.inflate(R.layout.item_topic_rank, rankTopics, false);
              TextView trRank = (TextView) topicRow.findViewById(R.id.trRank);
              // rowCount is already incremented here, so ranks start at 1. The first three rows (rowIndex of
              // 0 to 2) get the highlight color.
              trRank.setText(String.valueOf(rowCount));
              trRank.setTextColor(rowIndex < 3 ? -16525880 : subColor);
              ((TextView) topicRow.findViewById(R.id.trName)).setText(topicName);
              ((TextView) topicRow.findViewById(R.id.trCount)).setText(postCount > 0 ? postCount + "帖" : "");
              // Each row gets an ActionClickListener of kind 20 carrying the activity and the
              // topic name.
              topicRow.setOnClickListener(new ActionClickListener(20, activity, topicName));
              rankTopics.addView(topicRow);
            }
            return;
          }
          return;
        }
      }
    } catch (Throwable thrown) {
      // sneakyThrow never returns. The throw here only ends the catch block for the compiler's
      // flow checks.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds the circle detail task (kind 0). The circle and posts responses are applied together in
   * one main-thread pass.
   */
  public UiUpdateTask2(CircleDetailActivity activity, ApiResponse circle, Set followedCircles, ApiResponse posts) {
    this.kind = 0;
    this.target = activity;
    this.response = circle;
    this.owner = followedCircles;
    this.second = posts;
  }

  /**
   * The arguments map to target, response, second and owner in that order, not in field order.
   * Each case casts these four fields to its own types, so the order must match what the case for
   * kind expects.
   */
  public UiUpdateTask2(Object target, Object response, Object second, Object owner, int kind) {
    this.kind = kind;
    this.target = target;
    this.response = response;
    this.second = second;
    this.owner = owner;
  }

  // Rethrows checked exceptions (such as JSONException) without wrapping them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so no check happens at run time and the original
    // Throwable propagates.
    throw (T) thrown;
  }
}
