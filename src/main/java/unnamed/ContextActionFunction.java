/*
 * Two-argument callback whose meaning depends on kind and on the type held in context. Kind 0
 * gathers actions for a group-chat message and shows them as a popup at the anchor view. Kinds 1
 * and 3 start a follow toggle for a circle from MainActivity or SearchActivity, once a login token
 * exists. Kind 2 opens CircleDetailActivity for a circle id and name. Every path that does not
 * throw returns Unit, and the popup or task does the actual work.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.example.veyra.CircleDetailActivity;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.GroupMsgAdapter;
import com.example.veyra.MainActivity;
import com.example.veyra.MessageCenterFragment;
import com.example.veyra.SearchActivity;

import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class ContextActionFunction implements Function2 {
   public final int kind;
   public final Object context;

   public ContextActionFunction(Object context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Unit unit = Unit.INSTANCE;
      final Object context = this.context;
      final Object second = p2;
      int senderId;
      switch (this.kind) {
         case 0:
            final GroupChatActivity groupChatActivity = (GroupChatActivity) context;
            JSONObject msg = (JSONObject) p1;
            View anchor = (View) second;
            Intrinsics.checkParameterNotNull(msg, "msg");
            Intrinsics.checkParameterNotNull(anchor, "anchor");
            ArrayList actions = new ArrayList();
            boolean recalled = msg.optBoolean("is_recalled", false);
            // A message counts as text when msg_type is 0 or missing.
            final boolean isText = msg.optInt("msg_type", 0) == 0;
            String content = msg.optString("content", "");
            // Quote-reply needs a positive server id, so recalled messages and messages without an
            // id get no such entry.
            if (!recalled && msg.optInt("id", 0) > 0) {
               actions.add(new LabeledAction(-1, "引用回复", new MessageAction(groupChatActivity, msg, 0)));
            }

            // Copy is offered only for text that is neither recalled nor empty.
            if (!recalled && isText) {
               Intrinsics.requireNotNull(content);
               if (content.length() > 0) {
                  actions.add(new LabeledAction(-1, "复制", new GroupChatAction(groupChatActivity, content, 0)));
               }
            }

            groupChatActivity.messageAdapter.getClass();
            // System messages and messages still pending send show only the actions gathered so
            // far, with no recall check.
            if (!Intrinsics.isEqual(msg.optString("type", ""), "system") && !GroupMsgAdapter.isPendingSend(msg)) {
               JSONObject sender = GroupMsgAdapter.getSender(msg);
               // sender_id takes priority. The nested sender object's id is only the fallback, and
               // the value is 0 if neither exists.
               int fallbackSenderId = sender != null ? sender.optInt("id", 0) : 0;
               senderId = msg.optInt("sender_id", fallbackSenderId);
               SharedPreferences userPrefs = AppUtils.prefs;
               Long createdMillis;
               if (userPrefs != null) {
                  // Recall is considered only for the current user's own messages that are not
                  // recalled, matched against user_id in prefs.
                  if (senderId == userPrefs.getInt("user_id", 0)) {
                     if (!msg.optBoolean("is_recalled", false)) {
                        String createdAtText = msg.optString("created_at", "");
                        Intrinsics.checkValueNotNull(createdAtText, "optString(...)");
                        Date createdAt = DateParser.parse(createdAtText);
                        if (createdAt != null) {
                           createdMillis = createdAt.getTime();
                        } else {
                           createdMillis = null;
                        }

                        // A missing or unparseable created_at leaves createdMillis null, which
                        // skips the age check and still adds recall.
                        if (createdMillis != null) {
                           long createdTime = createdMillis;
                           long moreThanMin = System.currentTimeMillis() - createdTime;
                           // Recall is added only when the message is 0 to 60000 ms old. At 60001
                           // ms, or with a future timestamp that gives a negative age, the popup
                           // shows without it.
                           if (0L > moreThanMin || moreThanMin >= 60001L) {
                              MiscUtils.showActionPopup(anchor, actions);
                              break;
                           }
                        }

                        actions.add(new LabeledAction(-37009, "撤回", new MessageAction(groupChatActivity, msg, 1)));
                     }
                  }
                  // Reached when the sender is someone else, the message is already recalled, or
                  // the recall entry has just been added.
                  MiscUtils.showActionPopup(anchor, actions);
                  break;
               }

               // Reached only when AppUtils.prefs is null.
               Intrinsics.throwUninitialized("prefs");
               throw null;
            }

            MiscUtils.showActionPopup(anchor, actions);
            break;
         case 1:
            final MainActivity activity = (MainActivity) context;
            JSONObject circle = (JSONObject) p1;


            // second carries the adapter position as an Integer, which is unboxed here and fails
            // on null.
            int pos = (Integer) second;
            Intrinsics.checkParameterNotNull(circle, "circle");
            SharedPreferences prefs = AppUtils.prefs;
            if (prefs != null) {
               String token = prefs.getString("token", null);
               // A null or empty token stops the request and asks the user to log in.
               if (token != null && !StringUtils.isEmpty(token)) {

                  // The id and the current is_followed value are read at click time and passed
                  // into the task.
                  final int curr = circle.optInt("id");
                  final boolean isFollowed = circle.optBoolean("is_followed", false);
                  // The trailing 0 here and the 1 in the search branch tell the two callers apart
                  // inside ActivityRefreshTask.
                  ActivityRefreshTask task = new ActivityRefreshTask(curr, isFollowed, token, activity, circle, pos, 0);
                  Intrinsics.runDelayed(31, null, task);
               } else {
                  Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
               }
               break;
            } else {
               Intrinsics.throwUninitialized("prefs");
               throw null;
            }
         case 2:
            final MessageCenterFragment fragment = (MessageCenterFragment)this.context;
            // In this branch p1 is the circle id and p2 its name, unlike the JSON-plus-position
            // pair the other branches expect.
            int circleId = (Integer)p1;
            String circleName = (String)second;
            Intrinsics.checkParameterNotNull(circleName, "circleName");
            // requireContext throws IllegalStateException if the fragment is not attached.
            Intent intent = new Intent(fragment.requireContext(), CircleDetailActivity.class);
            intent.putExtra("circle_id", circleId);
            intent.putExtra("circle_name", circleName);
            fragment.startActivity(intent);
            break;
         default:

            // Same flow as kind 1, but the owner is SearchActivity and the task is tagged 1.
            SearchActivity searchActivity = (SearchActivity) context;
            JSONObject circle2 = (JSONObject) p1;
            int pos2 = (Integer) second;
            Intrinsics.checkParameterNotNull(circle2, "circle");
            SharedPreferences prefs3 = AppUtils.prefs;
            if (prefs3 != null) {
               String token = prefs3.getString("token", null);
               if (token != null && !StringUtils.isEmpty(token)) {
                  final int curr = circle2.optInt("id");
                  final boolean isFollowed = circle2.optBoolean("is_followed", false);
                  ActivityRefreshTask task = new ActivityRefreshTask(curr, isFollowed, token, searchActivity, circle2, pos2, 1);
                  Intrinsics.runDelayed(31, null, task);
               } else {
                  Toast.makeText(searchActivity, "请先登录", Toast.LENGTH_SHORT).show();
               }
               break;
            } else {
               Intrinsics.throwUninitialized("prefs");
               throw null;
            }
      }

      return unit;
   }
}
