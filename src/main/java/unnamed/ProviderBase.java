package unnamed;

/**
 * A kotlin Random backed by a java.util.Random that the subclass supplies (createRandom); kind tells
 * the subclass family apart.
 */
public abstract class ProviderBase extends kotlin.random.Random {
    public final int kind;

    public ProviderBase(int kind) {
        this.kind = kind;
    }

    public abstract java.util.Random createRandom();

    @Override
    public int nextBits(int bitCount) {
        // The top bitCount bits of a random int; 0 bits gives 0.
        return (createRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public int nextInt() {
        return createRandom().nextInt();
    }
}
