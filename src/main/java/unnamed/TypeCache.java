package unnamed;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeCache {
    /**
     * A single shared path with Object in every type slot and exactly one step.
     */
    public static final TypePath ANY_TYPE = new TypePath(Object.class, Object.class, Object.class,
            Collections.singletonList(
                    new TypeStep(Object.class, Object.class, Object.class,
                            Collections.EMPTY_LIST, new IndexedComponent(9), null)),
            null);
    public final ArrayMap cache = new ArrayMap<>();

    public final AtomicReference lastValue = new AtomicReference<>();
}
