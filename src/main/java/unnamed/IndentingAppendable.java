/*
 * Inserts the indent lazily, tracking through atLineStart whether the last character written was a
 * line feed.
 */
package unnamed;

import java.io.IOException;

/** Appendable that prefixes every line written to the delegate with two spaces. */
public final class IndentingAppendable implements Appendable {
    public final Appendable delegate;
    public boolean atLineStart = true;

    public IndentingAppendable(Appendable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        // The indent goes in before the next character rather than after the newline, so a
        // trailing line feed leaves no dangling spaces.
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }

        this.atLineStart = (c == 10);
        this.delegate.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence csq) throws IOException {
        CharSequence s = (csq == null) ? "" : csq;
        this.append(s, 0, s.length());
        return this;
    }

    @Override
    public final Appendable append(CharSequence csq, int start, int end) throws IOException {
        CharSequence s = (csq == null) ? "" : csq;

        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }

        // Only the range's last char sets atLineStart, and the indent is added only at the start
        // of a call, so "a\nb" writes "  a\nb"; an empty range still emits a pending indent.
        this.atLineStart = (end > start && s.charAt(end - 1) == 10);

        this.delegate.append(s, start, end);
        return this;
    }
}
