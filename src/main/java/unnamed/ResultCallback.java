/*
 * Reports either the data loaded for a key or the exception of a failed attempt.
 */
package unnamed;

public interface ResultCallback {
    void onResult(CacheKey2 key, Object data, DataFetcher dataSource, int loadSource, CacheKey2 attemptedKey);

    void onError(CacheKey2 attemptedKey, Exception e, DataFetcher dataSource, int loadSource);
}
