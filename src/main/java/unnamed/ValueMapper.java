package unnamed;

/**
 * Maps a value to the {@link CacheKey} that represents it.
 */
public interface ValueMapper {
  CacheKey apply(Object value);
}
