/*
 * Splits a character sequence into an unmodifiable list of strings, using the MatrixHolder
 * strategy given at construction. The trimmer is always NoneMatcher and the limit always
 * Integer.MAX_VALUE. SplitIterator receives the strategy, this splitter and the sequence, and
 * produces the pieces.
 */
package unnamed;

import com.google.common.base.CharMatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StringSplitter {
    public final MatrixHolder strategy;
    public final CharMatcher trimmer;
    public final int limit;

    public StringSplitter(MatrixHolder strategy2) {
        this.strategy = strategy2;
        this.trimmer = NoneMatcher.INSTANCE;
        this.limit = Integer.MAX_VALUE;
    }

    public final List split(CharSequence sequence) {
        // These getClass calls act as null checks, failing at once with NullPointerException on a
        // null sequence or strategy.
        sequence.getClass();
        MatrixHolder strategy = this.strategy;
        strategy.getClass();
        SplitIterator iterator = new SplitIterator(strategy, this, sequence);
        ArrayList<String> list = new ArrayList<>();
        while (iterator.hasNext()) {
            list.add((String) iterator.next());
        }
        // The iterator is drained fully first, so all pieces exist before the read-only list is
        // returned.
        return Collections.unmodifiableList(list);
    }
}
