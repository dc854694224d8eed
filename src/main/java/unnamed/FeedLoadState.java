package unnamed;

/**
 * What the home feed shows; HomeFeedFragment.showState switches on the declaration order.
 */
public enum FeedLoadState {
    LOADING,
    CONTENT,
    NOT_LOGGED_IN,
    EMPTY,
    ERROR
}
