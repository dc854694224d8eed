/*
 * A deferred regex search: invoke runs the wrapped Pattern over the stored input and returns a
 * MatchResult for the first hit, or null when nothing matches.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyRegexFind extends Lambda implements Function0 {
    public final SerializablePattern regex;
    public final String input;

    public LazyRegexFind(SerializablePattern serializablePattern, String str) {
        super(0);
        this.regex = serializablePattern;
        this.input = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Pattern nativePattern = this.regex.pattern;
        String input = this.input;
        Matcher matcher = nativePattern.matcher(input);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
        // find(0) resets the matcher before searching, so each invoke starts fresh from the
        // beginning of the input.
        if (matcher.find(0)) {
            return new MatchResult(matcher, input);
        }
        return null;
    }
}
