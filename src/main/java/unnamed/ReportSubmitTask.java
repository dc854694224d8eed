/*
 * Submits a report about a target, given by type code and id, with a reason. invoke() builds a
 * JSON body and posts it with the token. It then hands the response, activity and dialog to an
 * ActionRunnable run on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.example.veyra.PostDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class ReportSubmitTask implements Function0 {

    public final PostDetailActivity activity;
    public final AlertDialog dialog;
    public final String reason;
    public final int targetId;
    public final int targetType;
    public final String token;

    public ReportSubmitTask(int targetType, int targetId, String reason, String token, PostDetailActivity postDetailActivity, AlertDialog alertDialog) {
        this.targetType = targetType;
        this.targetId = targetId;
        this.reason = reason;
        this.token = token;
        this.activity = postDetailActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final Object invoke() {
        // The whole body is wrapped so that any exception leaves invoke unchanged through
        // sneakyThrow, including the checked ones JSONObject.put declares, which Function0.invoke
        // cannot declare.
        try {
            VeyraApi api = VeyraApi.INSTANCE;
            String token = this.token;
            SharedUtils.checkNotNullParameter(token, "token");
            JSONObject body = new JSONObject();
            body.put("target_type", this.targetType);
            body.put("target_id", this.targetId);
            body.put("reason", this.reason);
            ApiResponse response = VeyraApi.postJson("/api/report", token, body);
            Activity activity = this.activity;
            AlertDialog alertDialog = this.dialog;
            activity.runOnUiThread(new ActionRunnable(19, response, activity, alertDialog));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased generic cast performs no check, so the original throwable is thrown as is;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
