/*
 * One click handler for a user profile screen, with its action picked by kind: closing the screen,
 * toggling follow, opening a chat, switching among four tabs, or reloading the current tab.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.example.veyra.ChatActivity;
import com.example.veyra.UserActivity;

public final class UserActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final UserActivity activity;

    public UserActivityClickListener(UserActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        UserActivity activity = this.activity;
        switch (kind) {
            case 0: {
                activity.finish();
                return;
            }
            case 1:
                // The refreshing flag drops taps while a follow request is in flight. It is set
                // before the thread starts, and nothing here clears it.
                if (!activity.refreshing) {
                    SharedPreferences prefs = AppUtils.prefs;
                    if (prefs == null) { KotlinSupport.throwUninitializedPropertyAccessException("prefs"); throw null; }
                    String token = prefs.getString("token", null);
                    // A missing or blank token stops here with a login prompt and leaves
                    // refreshing untouched.
                    if (token == null || StringUtils.isBlank(token)) { Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show(); return; }
                    activity.refreshing = true;
                    // The request asks for the opposite of the current following state.
                    boolean follow = !activity.following;
                    KotlinSupport.startThread(31, null, new ActivityUpdateAction(activity, follow, token, 2));
                }
                return;
            case 2:
                if (!activity.canSend) {
                    String str = activity.sendReason;
                    // sendReason is shown when it is non-empty, otherwise a default message is
                    // shown, and no chat opens.
                    Toast.makeText(activity, str.length() > 0 ? str : "暂时无法发送消息", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(activity, ChatActivity.class);
                // ChatActivity receives the user_id and nickname extras.
                intent.putExtra("user_id", activity.userId);
                intent.putExtra("nickname", activity.nickname);
                activity.startActivity(intent);
                return;
            case 3: {
                activity.switchTab(TabType.POSTS);
                return;
            }
            case 4: {
                activity.switchTab(TabType.REPLIES);
                return;
            }
            case 5: {
                activity.switchTab(TabType.CIRCLES);
                return;
            }
            case 6: {
                activity.switchTab(TabType.GROUPS);
                return;
            }
            default:
                // Dropping the current tab from loadedTabs before switching back to it means it is
                // no longer recorded as loaded.
                activity.loadedTabs.remove(activity.currentTab);
                activity.switchTab(activity.currentTab);
                return;
        }
    }
}
