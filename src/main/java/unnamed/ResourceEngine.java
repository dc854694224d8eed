/*
 * Finds or produces decoded resources keyed by an EngineKey built from the load request. load
 * looks first in the active-resource map and then in the memory cache; on a miss it attaches the
 * callback to a running job for an equal key or starts a new ConfiguredObject job with a
 * DecodeJob. Jobs report back through onEngineJobComplete, which tracks results with tim set and
 * drops the job from the map. onResourceReleased moves a released resource out of the active map
 * into the memory cache, or to the recycler.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class ResourceEngine implements EngineListener, EmptyMarker {
    /**
     * Computed once when the class loads, so a later change to the log level has no effect; when
     * false, load uses a start time of 0.
     */
    public static final boolean loggable = Log.isLoggable("Engine", 2);
    public final ResourceSizeEvictor cache;
    public final FactoryConfig jobFactory;
    public final Dependencies engineJobFactory;
    public final NativeAdHolder activeResources;
    public final MessageRecycler resourceRecycler;
    public final ProtocolHelper pool;
    public final MapHolder jobs;

    public ResourceEngine(ResourceSizeEvictor memoryCache, MatrixHolder diskCacheFactory, TaskExecutor sourceExecutor, TaskExecutor diskCacheExecutor, TaskExecutor animationExecutor, TaskExecutor unlimitedSourceExecutor) {
        this.cache = memoryCache;
        LazyDiskCache diskCache = new LazyDiskCache(diskCacheFactory);
        this.activeResources = new NativeAdHolder();
        // The active set gets this engine as its listener under the set's own lock, which is the
        // same lock that onResourceReleased and loadFromMemory take on it.
        synchronized (this) {
            synchronized (this.activeResources) {
                this.activeResources.listener = this;
            }
        }
        this.pool = new ProtocolHelper(4);
        this.jobs = new MapHolder(1);
        this.jobFactory = new FactoryConfig(sourceExecutor, diskCacheExecutor, animationExecutor, unlimitedSourceExecutor, this, this);
        this.engineJobFactory = new Dependencies(diskCache);
        this.resourceRecycler = new MessageRecycler();
        memoryCache.owner = this;
    }

    /**
     * Only EngineResource instances can be released; anything else, including null, throws
     * IllegalArgumentException.
     */
    public static void release(nOq resource) {
        if (resource instanceof EngineResource) {
            ((EngineResource) resource).c2c();
            return;
        }
        throw new IllegalArgumentException("Cannot release anything but an EngineResource");
    }

    public final BitmapSourceHolder load(ImageContext imageContext, Object businessKey, CacheKey2 signature, int width, int height, Class resourceClass, Class transcodeClass, Priority priority, EventTypeFilter decodeOptions, CachedHashCodeArrayMap transformations, boolean isTransformationRequired, boolean decodeHelper, DecodeOptions options, boolean isMemoryCacheable, boolean useUnlimitedSourceExecutor, ujg cb, Executor executor) {
        long startTime;
        if (!loggable) {
            startTime = 0L;
        } else {
            int defaultFlag = Constants.DEFAULT_FLAG;
            startTime = SystemClock.elapsedRealtimeNanos();
        }
        // Calls to getClass on a field or argument here act only as a null check.
        this.pool.getClass();
        // The key includes every request value that shapes the output, so two requests that differ
        // only in width, say 100 and 200, never share a cached resource or a running job.
        EngineKey engineKey = new EngineKey(businessKey, signature, width, height, transformations, resourceClass, transcodeClass, options);
        EngineResource memoryResult;
        // The memory lookup and the job lookup or start run under the engine lock, so two loads
        // for an equal key cannot both start a job; a memory hit is delivered only after the lock
        // is released.
        synchronized (this) {
            memoryResult = loadFromMemory(engineKey, isMemoryCacheable, startTime);
            if (memoryResult == null) {
                return waitForExistingOrStartNewJob(imageContext, businessKey, signature, width, height, resourceClass, transcodeClass, priority, decodeOptions, transformations, isTransformationRequired, decodeHelper, options, isMemoryCacheable, useUnlimitedSourceExecutor, cb, executor, engineKey, startTime);
            }
        }
        // A memory hit goes to the callback at once with a fixed 5 and false, and null is returned
        // instead of a holder.
        cb.tcd(memoryResult, 5, false);
        return null;
    }

    public final BitmapSourceHolder waitForExistingOrStartNewJob(ImageContext imageContext, Object businessKey, CacheKey2 signature, int width, int height, Class resourceClass, Class transcodeClass, Priority priority, EventTypeFilter diskCacheStrategy, Map transformations, boolean isTransformationRequired, boolean decodeHelper, DecodeOptions options, boolean isMemoryCacheable, boolean useUnlimitedSourceExecutor, ujg cb, Executor executor, EngineKey key, long startTime) {
        // A running job for an equal key just gains another callback and executor; no new decode
        // starts, and both callers get holders for the same job.
        ConfiguredObject existingJob = (ConfiguredObject) this.jobs.entries.get(key);
        if (existingJob != null) {
            existingJob.addCallback(cb, executor);
            if (loggable) {
                int defaultFlag = Constants.DEFAULT_FLAG;
                SystemClock.elapsedRealtimeNanos();
                Objects.toString(key);
            }
            return new BitmapSourceHolder(this, cb, existingJob);
        }
        // The job is taken from the factory pool and gets its key and flags under its own lock
        // before it is published in the jobs map.
        ConfiguredObject newJob = (ConfiguredObject) this.jobFactory.pool.acquire();
        synchronized (newJob) {
            newJob.key = key;
            newJob.isCacheable = isMemoryCacheable;
            newJob.useUnlimitedSource = useUnlimitedSourceExecutor;
        }
        Dependencies dependencies = this.engineJobFactory;
        DecodeJob decodeJob = (DecodeJob) dependencies.pool.acquire();
        // The DecodeJob id comes from a counter that is read and bumped without its own lock, so
        // it relies on the caller holding the engine lock, as load does.
        int id = dependencies.counter;
        dependencies.counter = id + 1;
        // Request values are copied both into the job's helper and into the job itself; the helper
        // also receives the lazy disk cache the job holds.
        DecodeHelper decodeHelper2 = decodeJob.tim;
        LazyDiskCache diskCache = decodeJob.Wec;
        decodeHelper2.c2c = imageContext;
        decodeHelper2.b2i = businessKey;
        decodeHelper2.hxn = signature;
        decodeHelper2.Wec = width;
        decodeHelper2.Onr = height;
        decodeHelper2.WVo = diskCacheStrategy;
        decodeHelper2.tcd = resourceClass;
        decodeHelper2.Ieu = diskCache;
        decodeHelper2.yho = transcodeClass;
        decodeHelper2.I2u = priority;
        decodeHelper2.rdV = options;
        decodeHelper2.thp = transformations;
        decodeHelper2.Wpz = isTransformationRequired;
        decodeHelper2.lpy = decodeHelper;
        decodeJob.rdV = imageContext;
        decodeJob.thp = signature;
        decodeJob.yho = priority;
        decodeJob.mzw = key;
        decodeJob.oj0 = width;
        decodeJob.hxn = height;
        decodeJob.I2u = diskCacheStrategy;
        decodeJob.WVo = options;
        decodeJob.Wpz = newJob;
        decodeJob.lpy = id;
        decodeJob.cUl = 1;
        decodeJob.ovu = businessKey;
        MapHolder mapHolder = this.jobs;
        mapHolder.getClass();
        // The job is put in the map before its first callback is added and before it runs, so a
        // later load for an equal key finds it.
        mapHolder.entries.put(key, newJob);
        newJob.addCallback(cb, executor);
        synchronized (newJob) {
            newJob.decodeJob = decodeJob;
            // Attaching and dispatching happen under the job's lock; for example, a start value of
            // 2 runs on the disk cache executor even when useUnlimitedSource is true.
            int startReason = decodeJob.Ieu(1);
            // stages 2 and 3 go to the disk cache executor, the rest to a source executor
            (startReason == 2 || startReason == 3 ? newJob.diskCacheExecutor : newJob.useUnlimitedSource ? newJob.unlimitedSourceExecutor : newJob.sourceExecutor).execute(decodeJob);
        }
        if (loggable) {
            int defaultFlag = Constants.DEFAULT_FLAG;
            SystemClock.elapsedRealtimeNanos();
            Objects.toString(key);
        }
        return new BitmapSourceHolder(this, cb, newJob);
    }

    /**
     * The entry leaves the active map and its reference is cleared. A resource with tim set then
     * goes into the memory cache, and any other goes to the recycler with false.
     */
    public final void onResourceReleased(CacheKey2 cacheKey, EngineResource resource) {
        NativeAdHolder activeResources = this.activeResources;
        synchronized (activeResources) {
            WeakTargetRef removed = (WeakTargetRef) ((HashMap) activeResources.container).remove(cacheKey);
            if (removed != null) {
                removed.holder = null;
                removed.clear();
            }
        }
        if (resource.tim) {
            nOq resource2 = (nOq) this.cache.put(cacheKey, resource);
            return;
        }
        this.resourceRecycler.release(resource, false);
    }

    /**
     * Synchronized on the engine, like the lookup in load, so removing a job cannot interleave
     * with a load joining that job.
     */
    public final synchronized void onEngineJobComplete(ConfiguredObject job, CacheKey2 cacheKey, EngineResource resource) {
        // Only resources with tim set enter the active map; a null resource still lets the job be
        // removed.
        if (resource != null) {
            if (resource.tim) {
                this.activeResources.track(cacheKey, resource);
            }
        }
        MapHolder mapHolder = this.jobs;
        mapHolder.getClass();
        job.getClass();
        HashMap hashMap = mapHolder.entries;
        // The job is removed only if it is still the one mapped to this key, so a finishing job
        // cannot evict a different job registered under an equal key.
        if (job.equals(hashMap.get(cacheKey))) {
            hashMap.remove(cacheKey);
        }
    }

    /**
     * Returns null at once when isMemoryCacheable is false, so such loads always go to a job.
     */
    public final EngineResource loadFromMemory(EngineKey key, boolean isMemoryCacheable, long startTime) {
        if (isMemoryCacheable) {
            NativeAdHolder activeResources = this.activeResources;
            EngineResource activeResource = null;
            synchronized (activeResources) {
                WeakTargetRef activeRef = (WeakTargetRef) ((HashMap) activeResources.container).get(key);
                if (activeRef != null) {
                    activeResource = (EngineResource) activeRef.get();
                    // An entry whose reference no longer holds a resource is released from the
                    // active set, and the lookup falls through to the memory cache.
                    if (activeResource == null) {
                        activeResources.release(activeRef);
                    }
                }
            }
            if (activeResource != null) {
                // tim() is called outside the active set's lock, as on the cache-hit path below.
                activeResource.tim();
            }
            if (activeResource != null) {
                if (loggable) {
                    int defaultFlag = Constants.DEFAULT_FLAG;
                    SystemClock.elapsedRealtimeNanos();
                    Objects.toString(key);
                }
                return activeResource;
            }
            ResourceSizeEvictor cache = this.cache;
            Object removed;
            synchronized (cache) {
                // A cache hit is removed from the memory cache and its tim is subtracted from the
                // size total, because the resource moves into the active set instead of staying in
                // both.
                pzO cacheEntry = (pzO) cache.map.remove(key);
                if (cacheEntry == null) {
                    removed = null;
                } else {
                    cache.size -= cacheEntry.tim;
                    removed = cacheEntry.Ipw;
                }
            }
            nOq cached = (nOq) removed;
            EngineResource engineResource = null;
            if (cached == null) {
                engineResource = null;
            } else if (cached instanceof EngineResource) {
                engineResource = (EngineResource) cached;
            } else {
                // A cached value that is not an EngineResource is wrapped in a new one with both
                // flags true and this engine as listener before it is tracked.
                engineResource = new EngineResource(cached, true, true, key, this);
            }
            if (engineResource != null) {
                engineResource.tim();
                this.activeResources.track(key, engineResource);
            }
            if (engineResource != null) {
                if (loggable) {
                    int defaultFlag = Constants.DEFAULT_FLAG;
                    SystemClock.elapsedRealtimeNanos();
                    Objects.toString(key);
                }
                return engineResource;
            }
        }
        return null;
    }
}
