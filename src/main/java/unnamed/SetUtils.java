/*
 * Kotlin-style set helpers that return insertion-ordered sets. union copies both sets into one
 * LinkedHashSet sized from their combined size. setOf returns the empty-set constant, a singleton
 * or a LinkedHashSet, depending on how many arguments it gets.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetUtils extends MiscUtils {
    public static LinkedHashSet union(Set set, Set set2) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        Intrinsics.checkNotNullParameter(set2, "elements");
        // Capacity comes from the summed sizes, an upper bound because duplicates collapse: {a, b}
        // and {b, c} are sized for 4 and hold 3.
        LinkedHashSet linkedHashSet = new LinkedHashSet(AppUtils.mapCapacity(Integer.valueOf(set2.size()).intValue() + set.size()));
        linkedHashSet.addAll(set);
        kotlin.collections.CollectionsKt.addAll(linkedHashSet, set2);
        return linkedHashSet;
    }

    public static Set setOf(Object... objArr) {
        int length = objArr.length;
        if (length == 0) {
            return EmptyValues.INSTANCE;
        }
        if (length == 1) {
            // A one-element call returns Collections.singleton, which is immutable, so callers
            // can't add to it.
            Set singleton = Collections.singleton(objArr[0]);
            Intrinsics.checkNotNullExpressionValue(singleton, "singleton(...)");
            return singleton;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(AppUtils.mapCapacity(objArr.length));
        // A duplicated argument keeps its first position.
        for (Object obj : objArr) {
            linkedHashSet.add(obj);
        }
        return linkedHashSet;
    }
}
