/*
 * Shows the chars array as a CharSequence without copying it; chars must be set before any call,
 * or each method throws NullPointerException.
 */
package unnamed;

public final class CharArraySequence implements CharSequence {
    public char[] chars;

    @Override // java.lang.CharSequence
    public final char charAt(int index) {
        return this.chars[index];
    }

    @Override // java.lang.CharSequence
    public final int length() {
        return this.chars.length;
    }

    @Override // java.lang.CharSequence
    public final CharSequence subSequence(int start, int end) {
        // The String length is end minus start; for example, start 2 and end 5 copy three chars
        // into a new String.
        return new String(this.chars, start, end - start);
    }
}
