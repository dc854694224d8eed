package unnamed;

/**
 * The receiving side an element can be handed to; a closed channel is one as well.
 */
public interface ClosableChannel {
    MatrixHolder trySend(Object obj);

    void onCancelled();

    Object getSelfRef();
}
