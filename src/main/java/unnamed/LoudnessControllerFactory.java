package unnamed;

import android.media.LoudnessCodecController;
import android.media.LoudnessCodecController$OnLoudnessCodecUpdateListener;

public abstract class LoudnessControllerFactory {
    public static LoudnessCodecController create(int audiosession, LoudnessCodecController$OnLoudnessCodecUpdateListener onLoudnessCodecUpdateListener) {
        // Listener updates are dispatched through DirectExecutor.INSTANCE rather than a
        // main-thread executor.
        return LoudnessCodecController.create(audiosession, DirectExecutor.INSTANCE, onLoudnessCodecUpdateListener);
    }
}
