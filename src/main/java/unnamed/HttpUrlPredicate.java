/*
 * Guava predicate that passes its input to HttpDataSource.REJECT_PAYWALL_TYPES; any input that is
 * not a String fails the cast.
 */
package unnamed;

import androidx.media3.datasource.HttpDataSource;
import com.google.common.base.Predicate;

public final class HttpUrlPredicate implements Predicate {
    @Override // com.google.common.base.Predicate
    public final boolean apply(Object obj) {
        return HttpDataSource.REJECT_PAYWALL_TYPES.apply((String) obj);
    }
}
