/*
 * Handles a dialog button press by starting a background ActivityActionTask3 through
 * KotlinSupport.launchTask, handing it the activity and the circle id, member name and label
 * captured at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.veyra.CircleInfoActivity;

public final class AdminActionListener implements DialogInterface.OnClickListener {
    public final CircleInfoActivity activity;
    public final String label;
    public final String memberName;
    public final int circleId;

    public AdminActionListener(CircleInfoActivity activity, int circleId, String memberName, String label) {
        this.activity = activity;
        this.circleId = circleId;
        this.memberName = memberName;
        this.label = label;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int noneCode = CircleInfoActivity.noneCode;
        // The pressed button index is not consulted, so every button wired to this listener starts
        // the same task.
        KotlinSupport.launchTask(31, null, new ActivityActionTask3(this.activity, this.circleId, this.memberName, this.label, 1));
    }
}
