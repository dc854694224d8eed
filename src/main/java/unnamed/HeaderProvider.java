/*
 * Supplies request headers, with a shared LazyHeaders default built once from
 * HttpDefaults.DEFAULT_HEADERS.
 */
package unnamed;

import java.util.Map;

public interface HeaderProvider {
    LazyHeaders defaultHeaders = createDefaultHeaders();

    static LazyHeaders createDefaultHeaders() {
        Map defaultHeaders2 = HttpDefaults.DEFAULT_HEADERS;
        return new LazyHeaders(defaultHeaders2);
    }

    Map getHeaders();
}
