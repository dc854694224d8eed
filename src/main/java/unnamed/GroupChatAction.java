/*
 * Runs one group-chat action chosen by kind: 0 copies text to the clipboard and shows a toast, 1
 * asks to join the group, and any other kind loads the group's agents. The text field is the
 * message in kind 0 and the login token in the other kinds. Kinds 1 and up make their request on
 * the calling thread and pass the result to the activity's UI thread through runOnUiThread.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import com.example.veyra.GroupChatActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GroupChatAction implements Function0 {
    public final int kind;
    public final GroupChatActivity activity;
    public final String text;

    public GroupChatAction(GroupChatActivity activity, String text, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int index = 0;
        String token = this.text;
        GroupChatActivity activity = this.activity;
        switch (kind) {
            case 0: {
                ClipboardManager clipboardManager = activity.getSystemService(ClipboardManager.class);
                // Without a clipboard service the copy is skipped, but the toast still shows.
                if (clipboardManager != null) { clipboardManager.setPrimaryClip(ClipData.newPlainText("msg", token)); }
                Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
                return unit;
            }
            case 1: {
                VeyraApi api = VeyraApi.INSTANCE;
                int groupId = activity.groupId;
                KotlinSupport.checkNotNullParameter(token, "token");
                ApiResponse resp = VeyraApi.postJson("/api/groups/" + groupId + "/join", token, new JSONObject());
                activity.runOnUiThread(new GroupChatResultTask(activity, resp, 0));
                return unit;
            }
            default: {
                int groupId2 = activity.groupId;
                ApiResponse resp2 = VeyraApi.getRequest("/api/groups/" + groupId2 + "/agents", token);
                JSONObject sidebarData = resp2.data;
                // The agent list is read from data.list first and falls back to the top-level
                // dataArray when that is missing.
                JSONArray agents = sidebarData != null ? sidebarData.optJSONArray("list") : null;
                if (agents == null) { agents = resp2.dataArray; }
                ArrayList agentList = new ArrayList();
                if (agents != null) {
                    int length = agents.length();
                    for (; index < length; index++) {
                        // Entries that are not JSON objects come back null and are skipped.
                        JSONObject obj = agents.optJSONObject(index);
                        if (obj != null) {
                            // agent_id wins over id, and optInt yields 0 when both are absent. For
                            // example, {"id":7} gives 7, while {"agent_id":0,"id":7} gives 0 and
                            // is dropped by the check below.
                            int agentId = obj.optInt("agent_id", obj.optInt("id"));
                            if (agentId > 0) {
                                Integer agentIdVal = agentId;
                                String agentName = obj.optString("name", "机器人");
                                agentList.add(new ObjectPair(agentIdVal, agentName));
                            }
                        }
                    }
                }
                activity.runOnUiThread(new UiTaskRunnable(21, activity, agentList));
                return unit;
            }
        }
    }
}
