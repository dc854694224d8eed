package unnamed;

import androidx.media3.datasource.HttpDataSource;

public final class HttpUrlPredicate implements Predicate2 {
    @Override // unnamed.Predicate2
    public final boolean apply(Object obj) {
        // Non-String input throws ClassCastException.
        return HttpDataSource.Ipw((String) obj);
    }
}
