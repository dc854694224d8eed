/*
 * Serializable holder of a compiled regex. Compiling in the constructor means an invalid pattern
 * throws PatternSyntaxException at creation, and toString gives back the source pattern text.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializablePattern implements Serializable {
    public final Pattern pattern;

    public SerializablePattern(String patternString) {
        Pattern compile = Pattern.compile(patternString);
        RuntimeSupport.checkNotNullExpressionValue(compile, "compile(...)");
        this.pattern = compile;
    }

    @Override
    public final String toString() {
        String pattern = this.pattern.toString();
        RuntimeSupport.checkNotNullExpressionValue(pattern, "toString(...)");
        return pattern;
    }
}
