package unnamed;

/** The content tabs of UserActivity, in the order of their tab views. */
public enum TabType {
    POSTS,
    REPLIES,
    CIRCLES,
    GROUPS
}
