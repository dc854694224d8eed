/*
 * Clears a message's "just_sent" marker and fades its TextView to transparent over 250 ms, after
 * which ClearTextTask runs. The variant only picks the mode passed on to ClearTextTask.
 */
package unnamed;

import android.widget.TextView;

import org.json.JSONObject;

public final class FadeOutRunnable implements Runnable {
    public final TextView view;
    public final JSONObject message;
    public final int variant;

    public FadeOutRunnable(TextView textView, JSONObject jSONObject, int i) {
        this.variant = i;
        this.view = textView;
        this.message = jSONObject;
    }

    @Override
    public final void run() {
        int i = this.variant;
        TextView textView = this.view;
        JSONObject jSONObject = this.message;
        switch (i) {
            case 0:
                // The tag and the "just_sent" key are dropped at once, before the fade starts, so
                // the state is already cleared while the animation runs.
                textView.setTag(null);
                jSONObject.remove("just_sent");
                textView.animate().alpha(0.0f).setDuration(250L).withEndAction(new ClearTextTask(textView, 0)).start();
                return;
            default:
                textView.setTag(null);
                jSONObject.remove("just_sent");
                textView.animate().alpha(0.0f).setDuration(250L).withEndAction(new ClearTextTask(textView, 1)).start();
                return;
        }
    }
}
