package unnamed;

// Interface marcadora sem membros
public interface EmptyMarker {}
