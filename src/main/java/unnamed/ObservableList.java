package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.List;

/**
 * A List that also carries KMappedMarker and declares no members of its own.
 */
public interface ObservableList extends List, KMappedMarker {
}
