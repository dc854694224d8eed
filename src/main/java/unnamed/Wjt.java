package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The shared empty, read-only list.
 */
public final class Wjt {
    public static final List tim = Collections.emptyList();

    private Wjt() {
    }
}
