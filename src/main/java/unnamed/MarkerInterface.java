/*
 * Marker interface that declares nothing beyond what CacheKey already requires.
 */
package unnamed;

public interface MarkerInterface extends CacheKey {

}
