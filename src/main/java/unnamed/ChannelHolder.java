/*
 * Pairs a ChannelWorker built from the given FactoryPool with a new MapHolder created with
 * argument 2, and exposes both as final fields.
 */
package unnamed;

public final class ChannelHolder {
    public final MapHolder buffer;
    public final ChannelWorker worker;

    public ChannelHolder(FactoryPool factoryPool) {
        ChannelWorker channelWorker = new ChannelWorker(factoryPool);
        MapHolder map = new MapHolder(2);
        this.buffer = map;
        this.worker = channelWorker;
    }
}
