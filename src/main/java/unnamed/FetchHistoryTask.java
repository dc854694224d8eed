package unnamed;

import android.widget.Toast;

import com.example.veyra.AgentChatActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Agent chat history, run on a background thread: mode 1 loads the newest page and replaces the
 * list (ChatMessagesUpdater 1), mode 0 clears the history on the server and then the list
 * (ChatListUpdater 0).
 */
public final class FetchHistoryTask implements Function0 {
    public final AgentChatActivity activity;
    public final String token;
    public final int mode;

    public FetchHistoryTask(AgentChatActivity activity, String token, int mode) {
        this.activity = activity;
        this.token = token;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        AgentChatActivity activity = this.activity;
        if (this.mode == 0) {
            ApiResponse response = VeyraApi.delete("/api/agents/" + activity.agentId + "/messages", this.token);
            if (response.isSuccess()) {
                activity.runOnUiThread(new ChatListUpdater(activity, 0));
            } else {
                activity.runOnUiThread(() -> Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show());
            }
            return Unit.INSTANCE;
        }
        ApiResponse response = VeyraApi.getAgentMessages(activity.agentId, 0, this.token);
        JSONArray list = response.data != null ? response.data.optJSONArray("list") : null;
        // Role "user" is the user's own message; every other role is the agent's.
        ArrayList items = new ArrayList();
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    items.add(new ObjectPair(Boolean.valueOf("user".equals(item.optString("role"))), item.optString("content", "")));
                }
            }
        }
        activity.runOnUiThread(new ChatMessagesUpdater(activity, response, items, 1));
        return Unit.INSTANCE;
    }
}
