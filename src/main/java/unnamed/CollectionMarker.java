/*
 * Marker interface that adds nothing to Annotated; it only tags the types that implement it.
 */
package unnamed;

public interface CollectionMarker extends Annotated {

}
