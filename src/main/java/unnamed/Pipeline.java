/*
 * Marker interface joining Marker2 and Annotated, with no members of its own.
 */
package unnamed;

public interface Pipeline extends Marker2, Annotated {
}
