/*
 * Click handler for CheckinActivity buttons whose behaviour is fixed by an action code given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.example.veyra.CheckinActivity;

public final class CheckinButtonListener implements View.OnClickListener {
    public final int action;
    public final CheckinActivity activity;

    public CheckinButtonListener(CheckinActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 closes the activity; any other value, not only 1, rebuilds it through recreate.
        switch (this.action) {
            case 0:
            this.activity.finish();
            break;
            default:
            this.activity.recreate();
            break;
        }
    }
}
