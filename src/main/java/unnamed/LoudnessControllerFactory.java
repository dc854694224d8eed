package unnamed;

import android.media.LoudnessCodecController;
import com.google.common.util.concurrent.MoreExecutors;

public abstract class LoudnessControllerFactory {
    public static LoudnessCodecController create(int audiosession, LoudnessCodecController.OnLoudnessCodecUpdateListener onLoudnessCodecUpdateListener) {
        // Listener updates are dispatched through MoreExecutors.directExecutor() rather than a
        // main-thread executor.
        return LoudnessCodecController.create(audiosession, MoreExecutors.directExecutor(), onLoudnessCodecUpdateListener);
    }
}
