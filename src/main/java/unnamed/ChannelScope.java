package unnamed;

/**
 * A SendScope backed by a channel.
 */
public interface ChannelScope extends SendScope {
    SendChannel getChannel();
}
