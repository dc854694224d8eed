package unnamed;

import androidx.core.util.Pools;
import com.bumptech.glide.util.pool.FactoryPools;

/** Creates synchronized object pools that share one {@link ProtocolHelper}. */
public abstract class PoolFactory {

  /**
   * One helper instance shared by every pool this factory creates.
   */
  public static final ProtocolHelper POOL = new ProtocolHelper(5);

  /** Creates a synchronized pool of the given size whose objects come from the given factory. */
  public static FactoryPool createPool(
      int size,
      FactoryPools.Factory factory) {
    // Synchronized so the pool can be used from several threads.
    Pools.SynchronizedPool pool = new Pools.SynchronizedPool<>(size);

    return new FactoryPool(pool, factory, POOL);
  }
}
