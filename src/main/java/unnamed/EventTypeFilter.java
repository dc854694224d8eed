/*
 * Maps a filter code to a rule that decides which integer event types are accepted; the four
 * shared constants cover codes 0 to 3.
 */
package unnamed;

public final class EventTypeFilter {
    public static final EventTypeFilter PRIMARY = new EventTypeFilter(0);
    public static final EventTypeFilter DISABLED = new EventTypeFilter(1);
    public static final EventTypeFilter SECONDARY = new EventTypeFilter(2);
    public static final EventTypeFilter FALLBACK = new EventTypeFilter(3);
    public final int code;

    public EventTypeFilter(int i) {
        this.code = i;
    }

    /**
     * Code 0 and codes 3 and above accept only type 2. Code 1 accepts nothing. Code 2 accepts
     * everything except 3 and 5, so accepts(4) is true and accepts(5) is false.
     */
    public final boolean accepts(int i) {
        int i2 = this.code;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 2) {
                    return i == 2;
                }
                if (i == 3 || i == 5) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return i == 2;
    }
}
