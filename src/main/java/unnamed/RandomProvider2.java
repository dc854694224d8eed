/*
 * Provides its Random by reading the value held in randomHolder, requiring it to be non-null and
 * casting it to Random.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider2 extends RandomProvider {
    public final ThreadLocalValue randomHolder = new ThreadLocalValue(1);

    @Override // unnamed.RandomProvider
    public final Random createRandom() {
        Object obj = this.randomHolder.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
