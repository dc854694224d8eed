/*
 * Runs a group chat network task and hands the result to the UI thread. Kind 0 sends the payload
 * to the group's endpoint and passes the response and reload flag to ActivityUpdateTask. Any other
 * kind fetches messages after the activity's lastMessageId and collects the message objects and
 * positive recalled ids. It then posts them together with GroupChatUpdater. Both paths return
 * Unit, and reload is passed through unchanged.
 */
package unnamed;

import com.example.veyra.GroupChatActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GroupChatSyncTask implements Function0 {
    public final int kind;
    public final GroupChatActivity activity;
    public final String payload;
    public final boolean reload;

    public GroupChatSyncTask(GroupChatActivity groupChatActivity, String str, boolean z, int i) {
        this.kind = i;
        this.activity = groupChatActivity;
        this.payload = str;
        this.reload = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        boolean reload = this.reload;
        String payload = this.payload;
        GroupChatActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int index = GroupChatActivity.DEFAULT_INDEX;
                VeyraApi api = VeyraApi.INSTANCE;
                ApiResponse response = VeyraApi.send("/api/groups/" + activity.groupId, payload);
                // The response is handed to ActivityUpdateTask with kind 1 and applied on the UI
                // thread.
                activity.runOnUiThread(new ActivityUpdateTask(activity, response, reload, 1));
                return unit;
            }
            default: {
                int index = GroupChatActivity.DEFAULT_INDEX;
                VeyraApi api = VeyraApi.INSTANCE;
                // The request is bounded by lastMessageId, so only messages past the last one the
                // activity holds are asked for.
                ApiResponse response = VeyraApi.fetchMessages(activity.groupId, activity.lastMessageId, payload);
                JSONObject data = response.data;
                JSONArray array;
                // Messages come from data.list when data exists and has that array. Otherwise they
                // come from dataArray, and if that is null too, messages stays empty.
                if (data == null || (array = data.optJSONArray("list")) == null) {
                    array = response.dataArray;
                }
                ArrayList messages = new ArrayList<>();
                if (array != null) {
                    int length = array.length();
                    // each step adds array.getJSONObject(i) to messages and returns the next index
                    for (int i = 0; i < length; i = JsonArrayUtil.addObjectAt(array, i, "getJSONObject(...)", messages, i, 1)) {}
                }
                ArrayList recalledIds = new ArrayList<>();
                if (data != null) {
                    JSONArray recalled = data.optJSONArray("recalled_ids");
                    if (recalled != null) {
                        int length = recalled.length();
                        for (int i = 0; i < length; i++) {
                            // optInt gives 0 for entries that are missing or not numeric. The id >
                            // 0 check drops those, along with negative ids.
                            int id = recalled.optInt(i, 0);
                            if (id > 0) {
                                recalledIds.add(Integer.valueOf(id));
                            }
                        }
                    }
                }
                // Nothing is posted when both lists are empty, so a fetch with no new messages and
                // no recalls leaves the UI untouched.
                if (!messages.isEmpty() || !recalledIds.isEmpty()) {
                    activity.runOnUiThread(new GroupChatUpdater(activity, recalledIds, messages, reload));
                }
                return unit;
            }
        }
    }
}
