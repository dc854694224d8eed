package unnamed;

import com.example.veyra.CheckinActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Check-in request, run on a background thread: kind 0 loads today's status (GET /api/user/checkin,
 * shown by ActionRunnable 4), kind 1 checks in (POST /api/user/checkin, shown by UiTaskRunnable 6).
 */
public final class CheckinTask implements Function0 {
    public final int kind;
    public final CheckinActivity activity;
    public final String token;

    public CheckinTask(int kind, CheckinActivity activity, String token) {
        this.kind = kind;
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            ApiResponse response = VeyraApi.getRequest("/api/user/checkin", this.token);
            // The token goes along so that a failed load can be retried with it.
            this.activity.runOnUiThread(new ActionRunnable(4, this.activity, response, this.token));
        } else {
            ApiResponse response = VeyraApi.postJson("/api/user/checkin", this.token, new JSONObject());
            this.activity.runOnUiThread(new UiTaskRunnable(6, this.activity, response));
        }
        return Unit.INSTANCE;
    }
}
