package unnamed;

/**
 * The sending side of a channel; closeState is null while it is open.
 */
public interface SendChannel {
    Object closeState();
}
