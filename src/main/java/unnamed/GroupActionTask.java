/*
 * Sends one group action request for a group detail screen: item 0 dissolves the group and any
 * other value quits it. The response goes to the UI thread in a GroupActionResultTask that carries
 * the code 0 or 1 to match the request.
 */
package unnamed;

import com.example.veyra.GroupDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class GroupActionTask implements Function0 {

    public final GroupDetailActivity activity;
    public final String groupId;
    public final int item;

    public GroupActionTask(GroupDetailActivity groupDetailActivity, String value, int i) {
        this.item = i;
        this.activity = groupDetailActivity;
        this.groupId = value;
    }

    @Override
    public final Object invoke() {
        final int i = this.item;
        final Unit unitValue = Unit.INSTANCE;
        // The string stored in groupId is sent as the request token, while the group id in the
        // path comes from the activity's own groupId field.
        final String token = this.groupId;
        final GroupDetailActivity groupDetailActivity = this.activity;
        switch (i) {
            case 0:
                VeyraApi api = VeyraApi.INSTANCE;
                final ApiResponse response = VeyraApi.postJson(UrlBuilder.concatIntStrings(groupDetailActivity.groupId, "/api/groups/", "/dissolve"), token, new JSONObject());
                groupDetailActivity.runOnUiThread(new GroupActionResultTask(response, groupDetailActivity, 0));
                return unitValue;
            default:
                final ApiResponse response2 = VeyraApi.postJson(UrlBuilder.concatIntStrings(groupDetailActivity.groupId, "/api/groups/", "/quit"), token, new JSONObject());
                groupDetailActivity.runOnUiThread(new GroupActionResultTask(response2, groupDetailActivity, 1));
                return unitValue;
        }
    }
}
