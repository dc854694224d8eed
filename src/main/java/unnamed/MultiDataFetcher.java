package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.List;

/**
 * Tries its fetchers in order for one load (Glide's MultiModelLoader.MultiFetcher): a fetcher that
 * fails or yields null data hands over to the next; when none is left, the load fails with every
 * collected error.
 */
public final class MultiDataFetcher implements DataFetcher, ResultCallback2 {
    public final List fetchers;
    public final Pools.Pool throwableListPool;
    public int currentIndex;
    public Priority priority;
    public ResultCallback2 callback;
    public List exceptions;
    public boolean isCancelled;

    public MultiDataFetcher(List fetchers, Pools.Pool throwableListPool) {
        this.fetchers = fetchers;
        this.throwableListPool = throwableListPool;
    }

    @Override
    public final void loadData(Priority priority, ResultCallback2 callback) {
        this.priority = priority;
        this.callback = callback;
        this.exceptions = (List) this.throwableListPool.acquire();
        ((DataFetcher) this.fetchers.get(this.currentIndex)).loadData(priority, this);
        // A cancel that came during the start is passed on to the fetcher just started.
        if (this.isCancelled) {
            cancel();
        }
    }

    @Override
    public final void cleanup() {
        if (this.exceptions != null) {
            this.throwableListPool.release(this.exceptions);
        }
        this.exceptions = null;
        for (Object fetcher : this.fetchers) {
            ((DataFetcher) fetcher).cleanup();
        }
    }

    @Override
    public final void cancel() {
        this.isCancelled = true;
        for (Object fetcher : this.fetchers) {
            ((DataFetcher) fetcher).cancel();
        }
    }

    @Override
    public final Class getDataClass() {
        return ((DataFetcher) this.fetchers.get(0)).getDataClass();
    }

    @Override
    public final int getDataSource() {
        return ((DataFetcher) this.fetchers.get(0)).getDataSource();
    }

    @Override
    public final void onSuccess(Object data) {
        if (data != null) {
            this.callback.onSuccess(data);
        } else {
            startNextOrFail();
        }
    }

    @Override
    public final void onError2(Exception e) {
        this.exceptions.add(e);
        startNextOrFail();
    }

    private void startNextOrFail() {
        if (this.isCancelled) {
            return;
        }
        if (this.currentIndex < this.fetchers.size() - 1) {
            this.currentIndex++;
            loadData(this.priority, this.callback);
        } else {
            this.callback.onError2(new GlideException("Fetch failed", new ArrayList(this.exceptions)));
        }
    }
}
