/*
 * Shared singleton CharMatcher that rejects every character; its toString names it as the
 * library's none() matcher.
 */
package unnamed;

import com.google.common.base.CharMatcher;

public final class NoneMatcher extends CharMatcher {
    public static final NoneMatcher INSTANCE = new NoneMatcher();

    @Override // com.google.common.base.CharMatcher
    public final boolean matches(char c) {
        return false;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CharMatcher.none()";
    }
}
