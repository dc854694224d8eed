/*
 * Applies a finished circle API response to CircleInfoActivity, with kind choosing one of two
 * handlers. Kind 0 loads circle settings: it stores post_policy, shows its label, and rebuilds the
 * tags list before refreshTagsRow redraws it. Any other kind handles dissolving the circle.
 * Success sets CircleDetailActivity.isPublishing, shows a toast and finishes with result -1;
 * failure shows the server message. Both paths stop first if the activity is finishing or
 * destroyed, so a late response never touches a dead screen.
 */
package unnamed;

import android.widget.TextView;
import android.widget.Toast;

import com.example.veyra.CircleDetailActivity;
import com.example.veyra.CircleInfoActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CircleInfoUpdateTask implements Runnable {
    public final int kind;
    public final CircleInfoActivity activity;
    public final ApiResponse result;

    public CircleInfoUpdateTask(CircleInfoActivity activity, ApiResponse result, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CircleInfoActivity ca = this.activity;
                if (ca.isDestroyed() || ca.isFinishing()) {
                    return;
                }

                ApiResponse result = this.result;
                // A failed or data-less response leaves the previous policy and tags as they were.
                if (!result.isSuccess()) {
                    return;
                }

                JSONObject data = result.data;
                if (data == null) {
                    return;
                }

                // A missing post_policy defaults to 0. Only the value 1 shows the owner-only
                // label, so any other number, for example 2, displays as open to everyone.
                ca.postPolicy = data.optInt("post_policy", 0);

                TextView tvValue = ca.rowPostPolicyValue;
                if (tvValue == null) {
                    CoreUtils.throwUninitialized("rowPostPolicyValue");
                    throw null;
                }
                int pp = ca.postPolicy;
                tvValue.setText(pp == 1 ? "仅圈主可发" : "所有人可发");

                ArrayList<String> buf = ca.tags;
                // The shared list is cleared before it is refilled, so tags removed on the server
                // disappear. A missing tags array leaves the list empty, and empty strings are
                // skipped.
                buf.clear();
                JSONArray arr2 = data.optJSONArray("tags");
                if (arr2 != null) {
                    int len = arr2.length();
                    for (int i2 = 0; i2 < len; i2++) {
                        String s = arr2.optString(i2);
                        if (s.length() > 0) {
                            buf.add(s);
                        }
                    }
                }

                ca.refreshTagsRow();
                return;
            }
            default: {
                CircleInfoActivity ca2 = this.activity;
                if (ca2.isDestroyed() || ca2.isFinishing()) {
                    return;
                }

                ApiResponse result2 = this.result;
                if (result2.isSuccess()) {
                    CircleDetailActivity.isPublishing = true;
                    Toast.makeText(ca2, "圈子已解散", Toast.LENGTH_SHORT).show();
                    // -1 is Activity.RESULT_OK, which tells the caller the circle is gone.
                    ca2.setResult(-1);
                    ca2.finish();
                } else {
                    Toast.makeText(ca2, result2.message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
