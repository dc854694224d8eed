/*
 * Callable that holds the resource's lock, stops playback when a handle exists, and then frees the
 * resource only if it is idle, resetting its idle counter.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ResourceReleaseCallable implements Callable {
    public final AudioResource resource;

    public ResourceReleaseCallable(AudioResource audioResource) {
        this.resource = audioResource;
    }

    @Override
    public final Void call() throws Exception {
        synchronized (this.resource) {
            AudioResource audioResource = this.resource;
            // A null handle means there is nothing to stop or release.
            if (audioResource.handle == null) {
                return null;
            }
            audioResource.stopPlayback();
            if (this.resource.isIdle()) {
                this.resource.releaseNow();
                this.resource.idleTicks = 0;
            }
            return null;
        }
    }
}
