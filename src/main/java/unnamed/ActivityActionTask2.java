/*
 * Runs one of three CallActivity actions, picked by action: 0 finishes the activity unless it is
 * already finishing, 1 builds the group video views, and any other value refreshes the call UI.
 */
package unnamed;

import com.example.veyra.CallActivity;

public final class ActivityActionTask2 implements Runnable {
    /**
     * Fixed at construction, so each instance always performs the same step.
     */
    public final int action;
    public final CallActivity activity;

    public ActivityActionTask2(CallActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        CallActivity activity = this.activity;
        switch (i) {
            case 0:
                if (!activity.isFinishing()) {
                    activity.finish();
                    break;
                }
                break;
            case 1:
                activity.buildGroupVideoViews();
                break;
            default:
                activity.updateCallUi();
                break;
        }
    }
}
