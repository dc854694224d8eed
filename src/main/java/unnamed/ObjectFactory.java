/*
 * A Glide FactoryPools.Factory that builds a new ConfiguredObject on each create call, passing the
 * seven values of the shared FactoryConfig as they stand at that moment.
 */
package unnamed;

import com.bumptech.glide.util.pool.FactoryPools.Factory;

public final class ObjectFactory implements Factory {
    public final FactoryConfig source;

    public ObjectFactory(FactoryConfig source) {
        this.source = source;
    }

    @Override
    public final Object create() {
        FactoryConfig source = this.source;
        return new ConfiguredObject(source.firstArg, source.secondArg, source.thirdArg, source.fourthArg, source.fifthArg, source.sixthArg, source.seventhArg);
    }
}
