/*
 * Maps a pool kind to array traits: kind 0 means byte arrays (1 byte each, named ByteArrayPool),
 * and any other kind means int arrays (4 bytes each, named IntegerArrayPool).
 */
package unnamed;

public final class ArrayPoolType {
    public final int kind;

    public ArrayPoolType(int kind) {
        this.kind = kind;
    }

    public final int sizeOf(Object array) {
        return switch (kind) {
            case 0 -> ((byte[]) array).length;
            // The cast follows the kind, so passing a byte[] when kind is not 0 throws
            // ClassCastException.
            default -> ((int[]) array).length;
        };
    }

    public final String poolName() {
        return switch (kind) {
            case 0 -> "ByteArrayPool";
            default -> "IntegerArrayPool";
        };
    }

    public final int elementSize() {
        return switch (kind) {
            case 0 -> 1;
            default -> 4;
        };
    }
}
