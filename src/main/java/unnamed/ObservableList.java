package unnamed;

import java.util.List;

/**
 * A List that also carries KotlinMarker and declares no members of its own.
 */
public interface ObservableList extends List, KotlinMarker {
}
