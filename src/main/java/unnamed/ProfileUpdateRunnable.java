package unnamed;

import android.widget.TextView;
import android.widget.Toast;

import com.example.veyra.CircleInfoActivity;
import com.lookingpet.www.sl.R;

/**
 * Result of a circle admin request on the circle info screen: kind 0 the profile edit (text is
 * the new name), 1 taking a user off the blacklist (text is the user's name).
 */
public final class ProfileUpdateRunnable implements Runnable {
    public final CircleInfoActivity activity;
    public final ApiResponse response;
    public final String text;
    public final int kind;

    public ProfileUpdateRunnable(CircleInfoActivity activity, ApiResponse response, String text, int kind) {
        this.activity = activity;
        this.response = response;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CircleInfoActivity activity = this.activity;
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (!this.response.isSuccess()) {
            Toast.makeText(activity, this.response.message, Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.kind == 0) {
            // A blank name was not sent, so the old one stays.
            if (this.text != null && !StringUtils.isBlank(this.text)) {
                activity.circleName = this.text;
                ((TextView) activity.findViewById(R.id.infoCircleName)).setText(this.text);
            }
            Toast.makeText(activity, "已保存", Toast.LENGTH_SHORT).show();
            activity.setResult(1);
        } else {
            Toast.makeText(activity, "已解除拉黑 " + this.text, Toast.LENGTH_SHORT).show();
        }
    }
}
