package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.veyra.AgentChatActivity;
import com.example.veyra.CircleDetailActivity;
import com.example.veyra.CircleInfoActivity;
import com.example.veyra.ConversationAdapter;
import com.example.veyra.CreatePostActivity;
import com.example.veyra.EarningsActivity;
import com.example.veyra.FloatingNavBar;
import com.example.veyra.GroupMsgAdapter;
import com.example.veyra.MainActivity;
import com.example.veyra.NotificationAdapter;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.ReplyBottomSheet;
import com.example.veyra.TopicPostsActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Click listener shared by many screens; kind picks the action, first and second carry what it
 * works on.
 * 0: the send button of the agent chat (input, activity) sends the typed message to the agent;
 * 8: the withdraw button of the earnings screen (activity, token) asks for amount and account;
 * 2: a circle row (holder, circle) opens the circle;
 * 3: a member row of the circle admin screen (activity, member) offers the member actions;
 * 20: a hot topic of the search screen (activity, topic name) opens the topic's posts;
 * 5: a conversation row (adapter, conversation) goes to the adapter's onItemClick;
 * 6: the voice dialog's delete button (activity, dialog holder) drops the post's voice;
 * 7: a pending video tile's delete button (holder, activity) removes that video;
 * 9: a FloatingNavBar item (bar, item) selects that item;
 * 13: the notice overlay banner (window manager, banner) closes it and opens the app;
 * 15: a notification row (adapter, notification) goes to the adapter's onLoadMore;
 * 16, 18, 23: a post row (holder, post) opens the post's detail screen;
 * 24: a timeline row of UserActivity (row, holder) opens the post it was written under;
 * 17: an extra video of a post (controller, control bar) shows or hides its controls;
 * 19: the reply sheet's empty text (last response, sheet) reloads the replies after a failure;
 * 10: a group chat image (media holder, url) opens it in the gallery;
 * 11: a failed group message (adapter, message) is sent again through the adapter's retryCallback.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                EditText input = (EditText) this.first;
                AgentChatActivity activity = (AgentChatActivity) this.second;
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                String token = AppUtils.prefs.getString("token", null);
                if (token == null) {
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The message shows at once; the agent's reply is added by UiTaskRunnable 0.
                input.setText("");
                activity.messages.add(new Message2(true, text));
                activity.adapter.notifyItemInserted(activity.messages.size() - 1);
                activity.scrollToBottom();
                KotlinRuntime.thread(31, null, new TaskRunner2(0, activity, text, token));
                return;
            }
            case 8: {
                EarningsActivity activity = (EarningsActivity) this.first;
                EditText amountField = new EditText(activity);
                amountField.setHint("提现金额(元)");
                amountField.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
                EditText accountField = new EditText(activity);
                accountField.setHint("收款账号");
                EditText nameField = new EditText(activity);
                nameField.setHint("实名");
                RadioGroup methods = new RadioGroup(activity);
                methods.setOrientation(LinearLayout.HORIZONTAL);
                RadioButton alipayButton = new RadioButton(activity);
                alipayButton.setText("支付宝");
                RadioButton wechatButton = new RadioButton(activity);
                wechatButton.setText("微信");
                methods.addView(alipayButton);
                methods.addView(wechatButton);
                alipayButton.setChecked(true);
                LinearLayout form = new LinearLayout(activity);
                form.setOrientation(LinearLayout.VERTICAL);
                form.setPadding(activity.dp(20), activity.dp(8), activity.dp(20), 0);
                form.addView(amountField);
                form.addView(methods);
                form.addView(accountField);
                form.addView(nameField);
                new AlertDialog.Builder(activity).setTitle("申请提现").setView(form).setNegativeButton("取消", null)
                        .setPositiveButton("提交", new WithdrawClickListener(amountField, accountField, nameField, activity, wechatButton, (String) this.second))
                        .show();
                return;
            }
            case 2: {
                Context context = ((RecyclerView.ViewHolder) this.first).itemView.getContext();
                JSONObject circle = (JSONObject) this.second;
                context.startActivity(new Intent(context, CircleDetailActivity.class)
                        .putExtra("circle_id", circle.optInt("id", 0))
                        .putExtra("circle_name", circle.optString("name", "")));
                return;
            }
            case 3: {
                CircleInfoActivity activity = (CircleInfoActivity) this.first;
                CircleMember member = (CircleMember) this.second;
                // The keys are what DialogClickHandler acts on; the labels are shown.
                ArrayList<String> keys = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                keys.add("kick");
                labels.add("移出本圈");
                if (member.muted) {
                    keys.add("unban");
                    labels.add("解除禁言");
                } else {
                    keys.add("ban7");
                    labels.add("禁言 7 天");
                    keys.add("ban30");
                    labels.add("禁言 30 天");
                    keys.add("banForever");
                    labels.add("永久禁言");
                }
                keys.add(member.hasRole ? "unsetAdmin" : "setAdmin");
                labels.add(member.hasRole ? "取消管理员" : "设为管理员");
                keys.add("blacklist");
                labels.add("拉黑");
                new android.app.AlertDialog.Builder(activity).setTitle(member.name)
                        .setItems(labels.toArray(new String[0]), new DialogClickHandler(0, activity, keys, member)).show();
                return;
            }
            case 5: {
                ConversationAdapter adapter = (ConversationAdapter) this.first;
                if (adapter.onItemClick != null) adapter.onItemClick.invoke(this.second);
                return;
            }
            case 13: {
                View banner = (View) this.second;
                try {
                    ((WindowManager) this.first).removeView(banner);
                } catch (Exception ignored) {
                }
                Context context = banner.getContext();
                context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 6: {
                new CreatePostClickListener((CreatePostActivity) this.first, 6).onClick(view);
                ((android.app.Dialog) ((BitmapHolder) this.second).value).dismiss();
                return;
            }
            case 7: {
                CreatePostActivity activity = (CreatePostActivity) this.second;
                int index = ((RecyclerView.ViewHolder) this.first).getBindingAdapterPosition();
                if (index >= 0 && index < activity.pendingItems.size()) {
                    activity.pendingItems.remove(index);
                    activity.imageAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 15: {
                NotificationAdapter adapter = (NotificationAdapter) this.first;
                if (adapter.onLoadMore != null) adapter.onLoadMore.invoke(this.second);
                return;
            }
            case 20: {
                Context context = (Context) this.first;
                context.startActivity(new Intent(context, TopicPostsActivity.class).putExtra("topic_name", (String) this.second));
                return;
            }
            case 9:
                ((FloatingNavBar) this.first).selectItem(((ItemSpec) this.second).id);
                return;
            case 16:
            case 18:
            case 23: {
                Context context = ((RecyclerView.ViewHolder) this.first).itemView.getContext();
                Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("post_id", ((JSONObject) this.second).optInt("id", 0));
                context.startActivity(intent);
                return;
            }
            case 24: {
                Context context = ((RecyclerView.ViewHolder) this.second).itemView.getContext();
                context.startActivity(new Intent(context, PostDetailActivity.class)
                        .putExtra("post_id", ((JSONObject) this.first).optInt("post_id", 0)));
                return;
            }
            case 17: {
                VideoPlayerController controller = (VideoPlayerController) this.first;
                View controls = (View) this.second;
                if (controls.getVisibility() == View.VISIBLE) {
                    controls.setVisibility(View.GONE);
                    controller.hideControls();
                } else {
                    controls.setVisibility(View.VISIBLE);
                    controller.showControls();
                }
                return;
            }
            case 19: {
                if (!((ApiResponse) this.first).isSuccess()) {
                    ((ReplyBottomSheet) this.second).loadReplies(false);
                }
                return;
            }
            case 10: {
                new ImageGalleryHelper((Activity) view.getContext(), Collections.singletonList((String) this.second), 0).show();
                return;
            }
            case 11: {
                GroupChatCallback retry = ((GroupMsgAdapter) this.first).retryCallback;
                if (retry != null) {
                    retry.invoke(this.second);
                }
                return;
            }
            default:
                return;
        }
    }
}
