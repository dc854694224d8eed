package unnamed;

import android.view.View;

import com.example.veyra.CheckinActivity;

/**
 * Kind 0 is the check-in button: it checks in once at a time. Kind 1 is the status text after a
 * failed load: it loads the status again.
 */
public final class CheckinClickHandler implements View.OnClickListener {
    public final int kind;
    public final CheckinActivity activity;
    public final String token;

    public CheckinClickHandler(int kind, CheckinActivity activity, String token) {
        this.kind = kind;
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final void onClick(View view) {
        CheckinActivity activity = this.activity;
        if (this.kind == 1) {
            activity.loadStatus(this.token);
            return;
        }
        // One request at a time; busy and the disabled button are reset by the result (UiTaskRunnable 6),
        // and the server answers whether today's check-in is still open.
        if (activity.busy) {
            return;
        }
        activity.busy = true;
        activity.actionButton.setEnabled(false);
        activity.actionButton.setAlpha(0.5f);
        KotlinRuntime.thread(31, null, new CheckinTask(1, activity, this.token));
    }
}
