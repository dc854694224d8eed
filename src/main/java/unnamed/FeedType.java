package unnamed;

/**
 * The three home feed tabs in pager order. key names the tab, scope and sort are the
 * /api/feed query values.
 */
public enum FeedType {
    HOT("hot", "all", "hot"),
    NEW("new", "all", "new"),
    FOLLOW("follow", "follow", "new");

    public final String key;
    public final String scope;
    public final String sort;

    FeedType(String key, String scope, String sort) {
        this.key = key;
        this.scope = scope;
        this.sort = sort;
    }
}
