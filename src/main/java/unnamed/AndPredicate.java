/*
 * Combines a list of Filter objects into one filter that passes a value only when every filter
 * passes it; equality, hashing and printing all follow the list.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements Filter, Serializable {
    public final List predicates;

    public AndPredicate(List predicates) {
        this.predicates = predicates;
    }

    @Override
    public final boolean apply(Object value) {
        // Stops at the first filter that rejects the value, and an empty list accepts everything.
        // Each element is cast to Filter, so any other element type throws ClassCastException.
        for(int i = 0; i < predicates.size(); ++i) {
            if (!((Filter)predicates.get(i)).apply(value)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof AndPredicate) {
            AndPredicate that = (AndPredicate)other;
            return predicates.equals(that.predicates);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return predicates.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Predicates.and(");
        boolean first = true;

        Object predicate;
        // The element is appended in the loop update, after the comma check. For [p, q] this
        // builds Predicates.and(p,q).
        for(Iterator iterator = predicates.iterator(); iterator.hasNext(); builder.append(predicate)) {
            predicate = iterator.next();
            if (!first) {
                builder.append(',');
            }

            first = false;
        }

        return builder.append(')').toString();
    }
}
