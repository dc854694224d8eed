/*
 * Declares a single conversion from a ChannelWorker to a ResourceDecoder2.
 */
package unnamed;

public interface Converter {
    ResourceDecoder2 convert(ChannelWorker creator);
}
