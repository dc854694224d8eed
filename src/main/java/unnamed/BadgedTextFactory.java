/*
 * Returns a name as is, or with a trailing badge span when its id is in a volatile set of badge
 * ids shared across threads.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class BadgedTextFactory {
    public static final BadgedTextFactory INSTANCE = new BadgedTextFactory();
    public static volatile MainActivityTask holder;
    /**
     * Read as a Set by withBadge, so a new set must be published by replacing this whole
     * reference.
     */
    public static volatile Object badgeIds = EmptyValues.EMPTY_SET;

    // Appends a badge span after the name when the id is among the badge ids
    public static CharSequence withBadge(int badgeId, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (name.length() == 0) {
            return name;
        }
        if (badgeId > 0 && ((Set) badgeIds).contains(badgeId)) {
            SpannableStringBuilder sb = new SpannableStringBuilder(name);
            sb.append("  ");
            // The span covers only the second of the two appended spaces, flagged 33
            // (SPAN_EXCLUSIVE_EXCLUSIVE): for "Ann" the text is "Ann  " and the span is [4, 5).
            sb.setSpan(new TagSpan(), name.length() + 1, name.length() + 2, 33);
            return sb;
        }
        return name;
    }
}
