package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Kind 2: the earnings status text after a failed load; a tap rebuilds the screen, which loads
 * the earnings again.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.activity.recreate();
    }
}
