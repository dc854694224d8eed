package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Waits for the first frame drawn: drawn is set once it was, and pending holds what still waits.
 */
public final class PostOwner {
    public volatile boolean drawn;
    public final Set pending = new HashSet();
}
