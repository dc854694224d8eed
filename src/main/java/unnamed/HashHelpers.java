package unnamed;

/* loaded from: classes.dex */
public final class HashHelpers {
    private HashHelpers() {
    }

    /** Adds the value's hash to a running hash and moves it on by the multiplier, as data classes chain their fields. */
    public static int combine(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
