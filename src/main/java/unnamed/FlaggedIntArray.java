/*
 * Holds up to ten optional int settings with a presence bitmask, so merging copies only entries
 * the source actually set.
 */
package unnamed;

// Bit i of mask marks values[i] as set
public final class FlaggedIntArray {
    public int mask;
    public final int[] values = new int[10];

    /**
     * Example: with bit 7 clear this returns 65535, whatever values[7] holds.
     */
    public final int valueOrDefault() {
        return (this.mask & 128) != 0 ? this.values[7] : 65535;
    }

    public final void put(int i, int i2) {
        if (i < 0 || i >= this.values.length) {
            return;
        }
        this.mask |= 1 << i;
        this.values[i] = i2;
    }

    public final void mergeFrom(FlaggedIntArray other) {
        Intrinsics.checkNotNullParameter(other, "other");
        for (int i = 0; i < 10; i++) {
            if ((other.mask & (1 << i)) != 0) {
                put(i, other.values[i]);
            }
        }
    }
}
