/*
 * A Converter that ignores its ChannelWorker and on every call returns a new ByteArrayModelLoader
 * over the stored factory with code 2.
 */
package unnamed;

public final class PlayerFactoryWrapper implements Converter {

    public final ProtocolHelper factory;

    public PlayerFactoryWrapper(ProtocolHelper factory) {
        this.factory = factory;
    }

    @Override
    public final ResourceDecoder2 convert(ChannelWorker channelWorker) {
        return new ByteArrayModelLoader(factory, 2);
    }
}
