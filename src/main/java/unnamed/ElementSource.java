package unnamed;

/**
 * A source that can skip its first n elements.
 */
public interface ElementSource {
    ElementSource2 drop(int n);
}
