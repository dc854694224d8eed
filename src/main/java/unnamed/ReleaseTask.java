/*
 * Runnable that completes a DeferredResult only while it is still that holder's current runner.
 */
package unnamed;

public final class ReleaseTask implements Runnable {
    public final DeferredResult holder;
    public final CacheKey key;

    public ReleaseTask(DeferredResult holder, CacheKey key) {
        this.holder = holder;
        this.key = key;
    }

    @Override
    public final void run() {
        // A task that has been replaced on the holder finds runner changed and does nothing.
        if (this.holder.runner == this) {
            Object result = Wbi.tcd(this.key);

            if (Wbi.tcd.b2i(this.holder, this, result)) {
                Wbi.b2i(this.holder, false);
            }
        }
    }
}
