/*
 * Wraps one target object as an androidx Predicate, with kind choosing the test. Kind 0 delegates
 * a ClipData.Item to a java.util.function.Predicate, and kind 1 compares ComponentNames. Kind 2
 * uses null-tolerant equality, kind 3 negates another Predicate, and any other kind matches a Uri
 * against a UriMatcher.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

public final class PredicateAdapter implements Predicate {
    public final int kind;
    public final Object target;

    public PredicateAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object t) {
        switch (kind) {
            case 0:
                return ((java.util.function.Predicate) target).test((ClipData.Item) t);
            case 1:
                // A null target throws here, unlike kind 2, where Objects.equals accepts null on
                // either side.
                return ((ComponentName) target).equals((ComponentName) t);
            case 2:
                return java.util.Objects.equals(target, t);
            case 3:
                return !((Predicate) target).test(t);
            default:
                return UriMatcherCompat.asPredicate((UriMatcher) target).test((Uri) t);
        }
    }
}
