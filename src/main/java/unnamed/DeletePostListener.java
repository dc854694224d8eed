/*
 * Dialog click handler for a post in CircleDetailActivity that works in two steps. Kind 0 opens a
 * confirmation dialog whose delete button carries a kind 1 listener for the same post. Kind 1
 * reads the post id and the saved token and hands both to an ApiActionTask started on a new
 * thread.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.CircleDetailActivity;

import org.json.JSONObject;

public final class DeletePostListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final CircleDetailActivity activity;
    public final JSONObject post;

    public DeletePostListener(CircleDetailActivity activity, JSONObject jSONObject, int i) {
        this.kind = i;
        this.activity = activity;
        this.post = jSONObject;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        JSONObject jSONObject = this.post;
        CircleDetailActivity circleDetailActivity = this.activity;
        switch (i2) {
            case 0:
                new AlertDialog.Builder(circleDetailActivity).setTitle("删除帖子").setMessage("确定删除该帖子吗?作者将收到删除通知。").setNegativeButton("取消", null).setPositiveButton("删除", new DeletePostListener(circleDetailActivity, jSONObject, 1)).show();
                return;
            default:
                // A missing or non-positive id falls back to 0 and ends the click without any
                // request or message.
                int optInt = jSONObject.optInt("id", 0);
                if (optInt > 0) {
                    SharedPreferences sharedPreferences = AppUtils.prefs;
                    if (sharedPreferences == null) {
                        // Prefs must be set up before any confirmation click; otherwise this
                        // throws an uninitialized-property error.
                        RuntimeSupport.throwUninitialized("prefs");
                        throw null;
                    }
                    // Without a stored token, nothing is sent and nothing is shown.
                    String string = sharedPreferences.getString("token", null);
                    if (string != null) {
                        RuntimeSupport.startThread(31, null, new ApiActionTask(optInt, string, circleDetailActivity, 0));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
