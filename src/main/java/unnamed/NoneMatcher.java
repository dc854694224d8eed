package unnamed;

/**
 * Matcher that rejects every character; use the shared INSTANCE.
 */
public final class NoneMatcher extends CharMatcherBase {
    public static final NoneMatcher INSTANCE = new NoneMatcher();

    @Override // unnamed.CharMatcherBase
    public final boolean matches(char c) {
        return false;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CharMatcher.none()";
    }
}
