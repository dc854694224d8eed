/*
 * Lists the kinds of feed item; NO_VALUE has ordinal 0 and the rest follow in declaration order.
 */
package unnamed;

public enum FeedItemType {
    NO_VALUE,
    VIDEO_CELL,
    VIDEO_HEAD,
    LIVE_CELL,
    LIVE_CARD;

    FeedItemType() {
    }

}
