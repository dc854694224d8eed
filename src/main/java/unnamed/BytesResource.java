package unnamed;

/** A resource holding encoded bytes: nothing to recycle, its size is the byte count. */
public final class BytesResource implements Poolable {
    private final byte[] bytes;

    public BytesResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
    }

    @Override
    public Object get() {
        return bytes;
    }
}
