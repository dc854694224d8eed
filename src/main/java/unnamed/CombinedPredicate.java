/*
 * Combines two values into one androidx Predicate whose test result depends on kind. Kinds 0 and 1
 * hand both predicates and the tested object to one of two static helpers on Predicate. Any other
 * kind hands a Class, the predicate and the object to a helper on IntentSanitizer.Builder.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class CombinedPredicate implements Predicate {
    public final int kind;
    public final Predicate first;
    /**
     * Typed Object so it can hold a second Predicate for kinds 0 and 1 or a Class for kind 2; test
     * casts it according to kind.
     */
    public final Object second;

    public CombinedPredicate(Predicate predicate, Predicate predicate2, int kind) {
        this.kind = kind;
        this.first = predicate;
        this.second = predicate2;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return Predicate.b2i(this.first, (Predicate) this.second, obj);
            case 1:
                return Predicate.tim(this.first, (Predicate) this.second, obj);
            default:
                return IntentSanitizer.Builder.Wec((Class) this.second, this.first, obj);
        }
    }

    /**
     * Fixes kind to 2, so test takes the default branch and casts second to Class.
     */
    public CombinedPredicate(Class cls, Predicate predicate) {
        this.kind = 2;
        this.second = cls;
        this.first = predicate;
    }
}
