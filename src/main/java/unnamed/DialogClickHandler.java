/*
 * Routes dialog clicks to one of four behaviours by type. Each branch casts activity, data and
 * extra to what it expects, so every construction must pair a type with matching objects. The
 * three-argument constructor fixes type 1 for the mention picker. Member actions either confirm
 * through a second dialog or call sendAction directly. The group-name and number branches validate
 * trimmed text before launching a background task.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.veyra.CircleInfoActivity;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.GroupListActivity;
import com.example.veyra.MainActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Dispatches clicks for several kinds of AlertDialog.Builder dialogs built
 * inside their owning Activity. The concrete behavior is selected by the
 * {@code type} tag:
 *   0 - circle member action sheet (kick / ban / unban / blacklist / set-admin / unset-admin)
 *   1 - group chat @mention picker
 *   2 - group name dialog
 *   other - QQ number dialog
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * The type must match the objects passed. Type 0 needs CircleInfoActivity, an option-key list
     * and a CircleMember. Type 1 needs GroupChatActivity and parallel name and id lists. Type 2
     * needs GroupListActivity, an EditText and a conversation id. Any other type needs
     * MainActivity, an EditText and a token string.
     */
    public final int type;

    public final Object data;

    public final AppCompatActivity activity;

    public final Object extra;

    public DialogClickHandler(GroupChatActivity activity, ArrayList<String> mentions, ArrayList<String> mentionIds) {
        this.type = 1;
        this.activity = activity;
        this.data = mentions;
        this.extra = mentionIds;
    }

    public DialogClickHandler(int type, AppCompatActivity activity, Object data, Object extra) {
        this.type = type;
        this.data = data;
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                final ArrayList<String> opts = (ArrayList<String>) data;
                final CircleInfoActivity self = (CircleInfoActivity) activity;
                final CircleMember m = (CircleMember) extra;
                final String nick = m.name;
                final int ZERO_VALUE = CircleInfoActivity.noneCode;
                // which indexes the option keys, not the labels shown. kick and blacklist open a
                // confirmation dialog first. ban7, ban30 and banForever send 7, 30 and 0 as the
                // day count, and 0 is also what unban and the admin changes pass. Unknown keys do
                // nothing.
                switch (opts.get(which)) {
                    case "kick":
                        new AlertDialog.Builder(self).setTitle("移出成员").setMessage("确定将「" + nick + "」移出本圈吗?其关注关系将被移除,可重新关注。").setNegativeButton("取消",
                                null).setPositiveButton("移出", new MemberActionListener(self, m, 0)).show();
                        return;
                    case "ban7":
                        self.sendAction("ban", m, 7);
                        return;
                    case "ban30":
                        self.sendAction("ban", m, 30);
                        return;
                    case "banForever":
                        self.sendAction("ban", m, 0);
                        return;
                    case "unban":
                        self.sendAction("unban", m, 0);
                        return;
                    case "setAdmin":
                        self.sendAction("setAdmin", m, 0);
                        return;
                    case "unsetAdmin":
                        self.sendAction("unsetAdmin", m, 0);
                        return;
                    case "blacklist":
                        new AlertDialog.Builder(self).setTitle("拉黑成员").setMessage("确定拉黑「" + nick + "」吗?\n将移出本圈并加入黑名单,对方将无法再加入本圈(会收到违规通知)。").setNegativeButton("取消",
                                null).setPositiveButton("拉黑", new MemberActionListener(self, m, 1)).show();
                        return;
                    default:
                        return;
                }
            }
            case 1: {
                GroupChatActivity gself = (GroupChatActivity) activity;
                ArrayList<String> names = (ArrayList<String>) data;
                ArrayList<String> outIds = (ArrayList<String>) extra;
                String raw = gself.inputField.getText().toString();
                // Any @ in the text triggers trimMentionPrefix. The chosen name is then appended
                // with a trailing space and the cursor placed at the end. Names and ids are
                // parallel lists, so which selects both.
                String trimmed = StringMatcher.contains(raw, "@", false) ? StringUtils.trimMentionPrefix(raw) : raw;
                gself.inputField.setText(trimmed);
                gself.inputField.setSelection(trimmed.length());
                gself.inputField.append(names.get(which) + " ");
                // An id of "0" sets mentionAll instead of adding to selectedMentions.
                if (RuntimeSupport.areEqual(outIds.get(which), "0")) {
                    gself.mentionAll = true;
                } else {
                    gself.selectedMentions.add(outIds.get(which));
                }
                return;
            }
            case 2: {
                EditText input = (EditText) data;
                GroupListActivity self = (GroupListActivity) activity;
                String convId = (String) extra;
                int ZERO_VALUE = GroupListActivity.defaultValue;
                String n = JsonUtils.getTrimmedText(input);
                // An empty trimmed name only shows a toast. Otherwise the rename runs as a
                // TaskRunner2 in mode 2.
                if (n.length() == 0) {
                    Toast.makeText(self, "群名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                RuntimeSupport.launchTask(31, null, new TaskRunner2(n, convId, self, 2));
                return;
            }
            default: {
                EditText v = (EditText) data;
                MainActivity self = (MainActivity) activity;
                String token = (String) extra;
                int ZERO_VALUE = MainActivity.DEFAULT_TAB;
                String stripped = JsonUtils.getTrimmedText(v);
                // Matches 5 to 15 ASCII digits on the trimmed text. For example, 12345 passes,
                // while 1234 and 12a45 fail with a toast.
                Pattern m = Pattern.compile("^\\d{5,15}$");
                RuntimeSupport.checkNotNullExpressionValue(m, "compile(...)");
                RuntimeSupport.checkNotNullParameter(stripped, "input");
                if (!m.matcher(stripped).matches()) {
                    Toast.makeText(self, "QQ 号需 5-15 位纯数字,可稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    RuntimeSupport.launchTask(31, null, new ProfileSyncTask(stripped, token, self));
                }
                return;
            }
        }
    }
}
