package unnamed;

import android.content.SharedPreferences;

import com.example.veyra.VeyraApp;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one request on the calling thread. Kind 3 is the group watch of MessageSync: every group
 * whose last message is past its "seen_<id>" mark in the group_read prefs gets a notice. Kind 4
 * marks all notifications read.
 */
public final class CallAction implements Function0 {
    public final String token;
    public final int kind;

    public CallAction(String token, int kind) {
        this.token = token;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 3: {
                VeyraApp app = VeyraApp.instance;
                if (app == null) return Unit.INSTANCE;
                SharedPreferences seen = app.getSharedPreferences("group_read", 0);
                ApiResponse response = VeyraApi.getRequest("/api/groups", token);
                JSONArray groups = response.data != null ? response.data.optJSONArray("list") : response.dataArray;
                if (!response.isSuccess() || groups == null) return Unit.INSTANCE;
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject group = groups.optJSONObject(i);
                    if (group != null && group.optInt("last_msg_id", 0) > seen.getInt("seen_" + group.optInt("id", 0), 0)) {
                        MessageSync.showMessageNotification(group, token, seen);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                VeyraApi.markNotificationsRead(token, new ArrayList<Integer>(), true);
                return Unit.INSTANCE;
        }
    }
}
