/*
 * A function that takes a regex match and returns the next match in the same input, or null when
 * there is none. One shared instance is kept in NEXT_FUNCTION.
 */
package unnamed;

import java.util.regex.Matcher;

import kotlin.jvm.functions.Function1;

// Adapter for MatchResult next function
public final class MatchResultNextFunction extends CallableAdapter
        implements Function1 {
    public static final MatchResultNextFunction NEXT_FUNCTION =
            new MatchResultNextFunction(MatchResult.class, "next", "next()Lkotlin/text/MatchResult;");

    public MatchResultNextFunction(
            Class<?> owner, String name, String descriptor) {
        super(owner, name, descriptor);
    }

    @Override
    public final Object invoke(Object match) {
        Matcher matcher;
        String input;
        int from;
        Matcher next;
        MatchResult result = (MatchResult) match;
        input = result.input;
        matcher = result.matcher;
        from = matcher.end();
        // Step past an empty match so the search moves forward
        from += matcher.end() == matcher.start() ? 1 : 0;
        // Example: an empty match at the end of a 5-character input moves from to 6, which is past
        // the end, so null is returned without searching.
        if (from > input.length()) {
            return null;
        }

        // A fresh matcher from the same pattern is used, so the given match's matcher is not
        // moved.
        next = matcher.pattern().matcher(input);
        return next.find(from) ? new MatchResult(next, input) : null;
    }
}
