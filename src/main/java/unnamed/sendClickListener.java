package unnamed;

import android.app.AlertDialog;
import android.widget.TextView;

import com.example.veyra.PostDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Sends a tip of amount points to the post (POST /api/posts/{id}/tip); UiTask shows the result in
 * the tip dialog.
 */
public final class sendClickListener implements Function0 {
    public final PostDetailActivity activity;
    public final int amount;
    public final String token;
    public final TextView sendButton;
    public final AlertDialog dialog;
    public final TextView errorText;

    public sendClickListener(PostDetailActivity activity, int amount, String token, TextView sendButton, AlertDialog dialog, TextView errorText) {
        this.activity = activity;
        this.amount = amount;
        this.token = token;
        this.sendButton = sendButton;
        this.dialog = dialog;
        this.errorText = errorText;
    }

    @Override
    public final Object invoke() {
        try {
            ApiResponse response = VeyraApi.postJson("/api/posts/" + this.activity.postId + "/tip", this.token, new JSONObject().put("amount", this.amount));
            this.activity.runOnUiThread(new UiTask(this.activity, this.sendButton, response, this.amount, this.dialog, this.errorText));
            return Unit.INSTANCE;
        } catch (org.json.JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
