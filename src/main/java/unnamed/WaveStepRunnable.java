/*
 * Runnable that either performs one step of a horizontal shake animation on a view or feeds an
 * audio level to a call screen's wave view, chosen by kind. Shake steps hand off through
 * withEndAction, so each step starts only after the previous one ends, and scale multiplies every
 * pixel offset. Any kind outside 0 to 4 expects the target to be a CallActivity.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.example.veyra.CallActivity;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.VoiceWaveView;

public final class WaveStepRunnable implements Runnable {
    public final int kind;
    public final float scale;
    public final KeyEvent.Callback target;

    public WaveStepRunnable(KeyEvent.Callback target, float scale, int kind) {
        this.kind = kind;
        this.target = target;
        this.scale = scale;
    }

    @Override
    public final void run() {
        int i = this.kind;
        float scale = this.scale;
        KeyEvent.Callback target = this.target;
        // cases 0-4 chain horizontal shake steps on the target view
        switch (i) {
            case 0: {
                View view = (View) target;
                int defaultIndex = GroupChatActivity.DEFAULT_INDEX;
                // The chain from kind 0 moves +16, then -16 (kind 2), then +8 (kind 4), and ends
                // with ViewActionRunnable kind 3, leaving a net shift of 8 times scale, e.g. 16 px
                // at scale 2.
                view.animate().translationXBy(16 * scale).setDuration(70L).withEndAction(new WaveStepRunnable(view, scale, 2)).start();
                return;
            }
            case 1: {
                View view2 = (View) target;
                int defaultIndex = GroupChatActivity.DEFAULT_INDEX;
                // The chain from kind 1 moves +20 then -20 (kind 3), each over 100 ms, for a net
                // shift of zero before ViewActionRunnable kind 2 runs.
                view2.animate().translationXBy(20 * scale).setDuration(100L).withEndAction(new WaveStepRunnable(view2, scale, 3)).start();
                return;
            }
            case 2: {
                View view3 = (View) target;
                int defaultIndex = GroupChatActivity.DEFAULT_INDEX;
                view3.animate().translationXBy((-16) * scale).setDuration(70L).withEndAction(new WaveStepRunnable(view3, scale, 4)).start();
                return;
            }
            case 3: {
                View view4 = (View) target;
                int defaultIndex = GroupChatActivity.DEFAULT_INDEX;
                view4.animate().translationXBy((-20) * scale).setDuration(100L).withEndAction(new ViewActionRunnable(view4, 2)).start();
                return;
            }
            case 4: {
                View view5 = (View) target;
                int defaultIndex = GroupChatActivity.DEFAULT_INDEX;
                view5.animate().translationXBy(8 * scale).setDuration(50L).withEndAction(new ViewActionRunnable(view5, 3)).start();
                return;
            }
            default:
                VoiceWaveView voiceWaveView = ((CallActivity) target).waveView;
                // Negative levels are dropped and the rest are boosted by 1.2, so 0.5 is pushed as
                // 0.6.
                if (voiceWaveView != null && scale >= 0.0f) {
                    voiceWaveView.pushLevel(scale * 1.2f);
                }
                return;
        }
    }
}
