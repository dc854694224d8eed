/*
 * Pairs a regex Matcher with the input string it was run on.
 */
package unnamed;

import java.util.regex.Matcher;

public final class MatchResult {
    public final Matcher matcher;
    public final String input;

    public MatchResult(Matcher matcher, String input) {
        this.matcher = matcher;
        this.input = input;
    }

}
