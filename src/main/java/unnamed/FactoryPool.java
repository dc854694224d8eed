/*
 * Pool wrapper that hands out objects from a synchronized pool, creating a new one with the
 * factory when the pool is empty, and runs the resetter on each object before giving it back.
 * Objects that implement DigestProvider have their pool state flag cleared on acquire and set on
 * release.
 */
package unnamed;

import android.util.Log;

import androidx.core.util.Pools;
import com.bumptech.glide.util.pool.FactoryPools;

public final class FactoryPool implements Pools.Pool {
    public final Pools.SynchronizedPool pool;
    public final FactoryPools.Factory factory;
    public final Resettable resetter;

    public FactoryPool(Pools.SynchronizedPool pool, FactoryPools.Factory factory, Resettable resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    @Override // androidx.core.util.Pools.Pool
    public Object acquire() {
        Object obj = this.pool.acquire();
        if (obj == null) {
            obj = this.factory.create();
            if (Log.isLoggable("FactoryPools", 2))
                obj.getClass().toString();
        }
        if (obj instanceof DigestProvider)
            ((DigestProvider) obj).getPoolState().released = false;
        return obj;
    }

    @Override // androidx.core.util.Pools.Pool
    public boolean release(Object obj) {
        if (obj instanceof DigestProvider)
            ((DigestProvider) obj).getPoolState().released = true;
        this.resetter.reset(obj);
        // Returns the pool's answer, so false means the object was reset but not kept.
        return this.pool.release(obj);
    }
}
