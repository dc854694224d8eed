/*
 * Abstract provider whose subclasses supply a java.util.Random; its constructor passes 0 to
 * ProviderBase.
 */
package unnamed;

public abstract class RandomProvider extends ProviderBase {
    public abstract java.util.Random createRandom();

    public RandomProvider() {
        super(0);
    }

}
