package unnamed;

// Interface marcadora sem membros
/**
 * Marker interface with no members; only the type carries meaning.
 */
public interface EmptyMarker {}
