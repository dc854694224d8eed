/*
 * Turns hashtags and @mentions in plain text into styled spans. Each regex match gets a clickable
 * ClickSpan or a plain colour span over its full range, including the # or @ sign. The original
 * String comes back unchanged when no span was added.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class MentionSpanParser {
    public static final Pattern TAG_PATTERN;

    static {
        // A hashtag is # followed by characters other than #, whitespace and the listed ASCII and
        // full-width punctuation, with an optional closing #. A mention is @ followed by word
        // characters or CJK ideographs.
        Pattern patternCompile = Pattern.compile("#[^#\\s,。;:!?、,;:!?()\\[\\]{}]+#?|@[\\w\\u4e00-\\u9fa5]+");
        RuntimeChecks.checkValueNotNull(patternCompile, "compile(...)");
        TAG_PATTERN = patternCompile;
    }

    public static CharSequence linkify(String str, PostDetailCallback postDetailCallback, Map map, Function1 function1) {
        if (str.length() == 0) {
            return str;
        }
        Matcher matcher = TAG_PATTERN.matcher(str);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        boolean z = false;
        while (matcher.find()) {
            String strGroup = matcher.group();
            int iStart = matcher.start();
            int iEnd = matcher.end();
            RuntimeChecks.checkNotNull(strGroup);
            if (StringUtils.startsWith(strGroup, "#", false)) {
                // drop the leading '#' characters
                char[] cArr = {'#'};
                // Skips every leading # and keeps the rest, so "#travel#" becomes "travel#" here
                // and "travel" after trimEnd.
                int length = strGroup.length();
                int i = 0;
                CharSequence trimmed;
                while (true) {
                    if (i >= length) {
                        trimmed = "";
                        break;
                    }
                    char cCharAt = strGroup.charAt(i);
                    int i2 = 0;
                    while (true) {
                        if (i2 >= 1) {
                            i2 = -1;
                            break;
                        }
                        if (cCharAt == cArr[i2]) {
                            break;
                        }
                        i2++;
                    }
                    if (!(i2 >= 0)) {
                        trimmed = strGroup.subSequence(i, strGroup.length());
                        break;
                    }
                    i++;
                }
                String string = StringsKt.trimEnd(trimmed.toString(), '#');
                if (string.length() != 0) {
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of
                    // the span does not join it.
                    spannableStringBuilder.setSpan(new ClickSpan(0, string, postDetailCallback), iStart, iEnd, 33);
                    z = true;
                }
            } else {
                String strSubstring = strGroup.substring(1);
                RuntimeChecks.checkValueNotNull(strSubstring, "substring(...)");
                // The name after @ is looked up in map. Only a positive id together with a
                // non-null function1 makes the mention clickable; anything else falls back to a
                // coloured span that cannot be clicked.
                Integer num = map != null ? (Integer) map.get(strSubstring) : null;
                if (num == null || num.intValue() <= 0 || function1 == null) {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(-16525880), iStart, iEnd, 33);
                } else {
                    spannableStringBuilder.setSpan(new ClickSpan(1, num, function1), iStart, iEnd, 33);
                }
                z = true;
            }
        }
        return z ? spannableStringBuilder : str;
    }

    public static CharSequence linkifyDefaults$default(String str, LinkedHashMap linkedHashMap, PostDetailCallback postDetailCallback, int i) {
        // Bit 4 of i replaces the map with null and bit 8 replaces the callback with null; the
        // hashtag callback slot always receives null.
        return linkify(str, null, (i & 4) != 0 ? null : linkedHashMap, (i & 8) != 0 ? null : postDetailCallback);
    }
}
