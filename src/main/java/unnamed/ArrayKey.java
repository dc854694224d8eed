package unnamed;

/**
 * Pool key for arrays; offering it returns it to the pool that made it.
 */
public final class ArrayKey implements Payload {
    public final ObjectPool pool;

    public ArrayKey(ObjectPool pool) {
        this.pool = pool;
    }

    @Override
    public final void offer() {
        this.pool.recycle(this);
    }
}
