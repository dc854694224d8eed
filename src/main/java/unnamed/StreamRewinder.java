package unnamed;

import java.io.IOException;

/**
 * Gives back its data rewound to the start for another read; cleanup releases it.
 */
public interface StreamRewinder {
    Object rewindAndGet() throws IOException;

    void cleanup();
}
