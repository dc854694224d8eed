/*
 * Dispatches clicks on the group chat screen's controls, with the action code given at
 * construction picking one of these: opening group details, showing the plus sheet, joining,
 * sending text, clearing a reply, toggling voice input or closing. Each branch reads and writes
 * fields of the shared GroupChatActivity. Joining runs a GroupChatAction on a new thread with the
 * saved login token.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.veyra.GroupChatActivity;
import com.example.veyra.GroupDetailActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lookingpet.www.sl.R;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GroupChatClickListener implements View.OnClickListener {
    public final GroupChatActivity activity;
    /**
     * Codes 0 to 5 pick a branch, and any other value finishes the activity.
     */
    public final int action;

    public GroupChatClickListener(GroupChatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        GroupChatActivity activity = this.activity;
        switch (action) {
            case 0 -> {
                // For non-members this control does nothing.
                if (activity.isMember) {
                    var intent = new Intent(activity, GroupDetailActivity.class)
                            .putExtra("group_id", activity.groupId);
                    TextView groupTitle = activity.titleText;
                    if (groupTitle == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("groupTitle");
                        // An unset view field ends in a NullPointerException after
                        // Intrinsics.throwUninitializedPropertyAccessException receives the field's
                        // name.
                        throw null;
                    }
                    // Request code 4201 identifies this launch when the detail screen returns its
                    // result to the activity.
                    activity.startActivityForResult(
                            intent
                                    .putExtra("group_name", groupTitle.getText().toString()) // 标题
                                    .putExtra("is_owner", activity.isOwner), // 是否群主
                            4201
                    );
                }
            }
            case 1 -> {
                int i = GroupChatActivity.DEFAULT_INDEX;
                var sheetView = LayoutInflater.from(activity)
                        .inflate(R.layout.sheet_group_plus, null);
                var sheet = new BottomSheetDialog(activity);
                sheet.setContentView(sheetView);

                // The image and video buttons share one DispatchTask bound to the sheet and
                // activity and are told apart by the 0 or 1 passed to ActionClickListener3. Voice
                // call, video call and sticker each get a PlusActionListener with codes 0, 1 and
                // 2.
                DispatchTask dispatchTask = new DispatchTask(11, sheet, activity);
                sheetView.findViewById(R.id.plusImage).setOnClickListener(new ActionClickListener3(dispatchTask, 0));
                sheetView.findViewById(R.id.plusVideo).setOnClickListener(new ActionClickListener3(dispatchTask, 1));
                sheetView.findViewById(R.id.plusVoiceCall).setOnClickListener(new PlusActionListener(sheet, activity, 0));
                sheetView.findViewById(R.id.plusVideoCall).setOnClickListener(new PlusActionListener(sheet, activity, 1));
                sheetView.findViewById(R.id.plusSticker).setOnClickListener(new PlusActionListener(sheet, activity, 2));
                sheet.show();
            }
            case 2 -> {
                int i = GroupChatActivity.DEFAULT_INDEX;
                SharedPreferences prefs = AppUtils.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                var token = prefs.getString("token", null);
                // A missing or blank token only shows a login prompt toast.
                if (token == null || StringUtils.isBlank(token)) {
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    TextView groupJoinBtn = activity.joinButton;
                    if (groupJoinBtn == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("groupJoinBtn");
                        throw null;
                    }
                    // Disabling the button before the worker starts keeps it from being tapped
                    // again while this join is pending.
                    groupJoinBtn.setEnabled(false);
                    // The worker starts at once as a non-daemon thread with default priority (-1),
                    // and GroupChatAction receives the activity, the token and code 1.
                    ThreadsKt.thread(true, false, null, null, -1, new GroupChatAction(activity, token, 1));
                }
            }
            case 3 -> {
                int i = GroupChatActivity.DEFAULT_INDEX;
                activity.sendInputText();
            }
            case 4 -> {
                // The reply target is dropped and the bar is hidden together, so field and view
                // stay in step.
                activity.replyMessage = null;
                View groupReplyBar = activity.replyBar;
                if (groupReplyBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("groupReplyBar");
                    throw null;
                }
                groupReplyBar.setVisibility(View.GONE);
            }
            case 5 -> {
                // isOutgoing flips on each press. When it is true the icon shows the keyboard
                // glyph, the talk button appears, and the text input and send button are hidden;
                // when it is false, text mode is restored.
                boolean z = !activity.isOutgoing;
                activity.isOutgoing = z;
                ((ImageView) activity.findViewById(R.id.groupVoiceBtn)).setImageResource(z ? R.drawable.ic_voice_keyboard : R.drawable.ic_voice_mic);
                activity.findViewById(R.id.groupTalkBtn).setVisibility(z ? View.VISIBLE : View.GONE);
                ((EditText) activity.findViewById(R.id.groupInput)).setVisibility(z ? View.GONE : View.VISIBLE);
                ((TextView) activity.findViewById(R.id.groupSendBtn)).setVisibility(z ? View.GONE : View.VISIBLE);
            }
            default -> {
                int i = GroupChatActivity.DEFAULT_INDEX;
                activity.finish();
            }
        }
    }
}
