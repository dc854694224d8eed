package unnamed;

/** The three result tabs of the search screen. */
public enum SearchType {
    CIRCLE,
    POST,
    USER
}
