/*
 * Matches exactly one char and describes itself as a CharMatcher.is call, with that char written
 * as a four-digit hex Unicode escape.
 */
package unnamed;

import com.google.common.base.CharMatcher;

public final class CharEqualsMatcher extends CharMatcher {
    public final char expected;

    public CharEqualsMatcher(char expected) {
        this.expected = expected;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.expected;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CharMatcher.is('");
        char[] hexChars = new char[6];
        int i = 0;
        hexChars[0] = '\\';
        hexChars[1] = 'u';
        hexChars[2] = 0;
        hexChars[3] = 0;
        hexChars[4] = 0;
        hexChars[5] = 0;
        char value = this.expected;
        // Fills indexes 5 down to 2 from the lowest nibble upward, so 'A' (0x41) gives the digits
        // 0041.
        for (; i < 4; i++) {
            hexChars[5 - i] = "0123456789ABCDEF".charAt(value & 15);
            value >>= 4;
        }
        return sb.append(String.copyValueOf(hexChars)).append("')").toString();
    }
}
