/*
 * Compares two items in one of two ways chosen by kind: kind 0 orders JSON objects by their parsed
 * last_message_at time, and any other kind uses the items' natural ordering.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONObject;

public final class MessageDateComparator implements Comparator {
    public final int kind;

    public MessageDateComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                // newest "last_message_at" first
                JSONObject second = (JSONObject) b;
                SimpleDateFormat[] formats = DateParser.formats;
                String secondString = second.optString("last_message_at", "");
                Intrinsics.checkNotNullExpressionValue(secondString, "optString(...)");
                Date secondDate = DateParser.parse(secondString);
                // When DateParser returns null, the time counts as 0, so such entries sort after
                // those with positive times.
                Long secondTime = secondDate != null ? secondDate.getTime() : 0L;
                JSONObject first = (JSONObject) a;
                String firstString = first.optString("last_message_at", "");
                Intrinsics.checkNotNullExpressionValue(firstString, "optString(...)");
                Date firstDate = DateParser.parse(firstString);
                Long firstTime = firstDate != null ? firstDate.getTime() : 0L;
                // Passing b's time first reverses the usual order; for example, a at 1000 ms and b
                // at 2000 ms puts b ahead of a.
                return Intrinsics.compare((long) secondTime, (long) firstTime);
            default:
                return ((Comparable) a).compareTo((Comparable) b);
        }
    }
}
