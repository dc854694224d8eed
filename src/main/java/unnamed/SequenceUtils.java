/*
 * Sequence helpers built on ElementSource2. generateSequence and mapSequence wrap a source in a
 * TransformingSequence; firstOrNull and toList consume a source by iterating it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class SequenceUtils extends SequenceBase {
    public static ElementSource2 generateSequence(Function1 nextFunction, Object seed) {
        NullChecks.checkNotNullParameter(nextFunction, "nextFunction");
        // A null seed returns the shared EmptyIndexable instance and never calls nextFunction.
        return seed == null ? EmptyIndexable.INSTANCE : new TransformingSequence(new SeedValue(seed, 1), nextFunction);
    }

    public static Object firstOrNull(MultiSourceIterable multiSourceIterable) {
        ChainedIterator multiSourceIterator = new ChainedIterator(multiSourceIterable);
        // null comes back both for an empty source and for a source whose first element is null.
        return multiSourceIterator.hasNext() ? multiSourceIterator.next() : null;
    }

    public static MultiSourceIterable mapSequence(ElementSource2 sequence, Function1 transform) {
        NullChecks.checkNotNullParameter(transform, "transform");
        return new MultiSourceIterable(new TransformingSequence(sequence, transform), 1);
    }

    /**
     * Consumes the iterator once. No elements give EmptyList.INSTANCE, one gives a singleton list,
     * and two or more give a new ArrayList; for example, a, b, c yields an ArrayList of size 3, so
     * the returned list type depends on the count.
     */
    public static List toList(ElementSource2 elementSource2) {
        Iterator it = elementSource2.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object single = it.next();
        if (!it.hasNext()) {
            return MiscUtils.singletonList(single);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(single);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
