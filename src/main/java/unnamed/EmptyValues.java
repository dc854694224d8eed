package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Shared immutable empty collections. */
public final class EmptyValues {
    public static final Set EMPTY_SET = Collections.emptySet();
    public static final Set INSTANCE = EMPTY_SET;
    public static final List LIST = Collections.emptyList();

    private EmptyValues() {
    }
}
