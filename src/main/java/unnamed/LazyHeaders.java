/*
 * Holds header names that each map to a list of StringHeader values, and flattens them into a
 * name-to-string map the first time it is asked. getHeaders builds that map once under
 * double-checked locking on this and keeps an unmodifiable copy in a volatile field. Equality and
 * hashing use only the source map, so two instances with equal source maps are equal whether or
 * not either has built its cache.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LazyHeaders implements HeaderProvider {
    public volatile Map cachedHeaders;
    public final Map headers;

    public LazyHeaders(Map headers) {
        // The result is a read-only view, not a copy, so later changes to the caller's map still
        // show through it.
        this.headers = Collections.unmodifiableMap(headers);
    }

    /**
     * Each name's non-empty values are joined with commas, and a name whose joined text is empty
     * is left out. For example, the values a, empty and b give a,b under that name.
     */
    public final HashMap buildHeaders() {
        HashMap headersMap = new HashMap();

        for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
            List headerList = (List)entry.getValue();
            StringBuilder headerValue = new StringBuilder();

            for (int i = 0; i < headerList.size(); i++) {
                String value = ((StringHeader)headerList.get(i)).value;
                if (!TextUtils.isEmpty(value)) {
                    headerValue.append(value);
                    if (i != headerList.size() - 1) {
                        headerValue.append(',');
                    }
                }
            }

            String result = headerValue.toString();
            if (!TextUtils.isEmpty(result)) {
                headersMap.put(entry.getKey(), result);
            }
        }

        return headersMap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LazyHeaders) {
            LazyHeaders other = (LazyHeaders)o;
            return this.headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public Map getHeaders() {
        // Checking first without the lock keeps later calls lock-free, and the volatile field
        // makes the finished map visible to other threads.
        if (this.cachedHeaders == null) {
            synchronized (this) {
                // The second check under the lock means two threads that both pass the first check
                // still build the map only once.
                if (this.cachedHeaders == null) {
                    this.cachedHeaders = Collections.unmodifiableMap(this.buildHeaders());
                }
            }
        }
        return this.cachedHeaders;
    }

    @Override
    public int hashCode() {
        return this.headers.hashCode();
    }

    @Override
    public String toString() {
        return "LazyHeaders{headers=" + this.headers + "}";
    }
}
