/*
 * Executor whose mode picks where a runnable goes: 0 and 1 go to ArchTaskExecutor.Ipw and tim, 2
 * runs it at once on the calling thread, and any other value goes to
 * PlaybackVideoGraphWrapper.Ipw.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;

import java.util.concurrent.Executor;

/** Methods for dispatching runnables to the appropriate {@link Executor}s. */
public final class DispatchingExecutor implements Executor {

    public final int mode;

    public DispatchingExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable r) {
        switch (mode) {default: PlaybackVideoGraphWrapper.Ipw(r);break;case 0: ArchTaskExecutor.Ipw(r);break;case 1: ArchTaskExecutor.tim(r);break; case 2: r.run();break; }
    }
}
