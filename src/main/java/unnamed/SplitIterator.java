/*
 * Lazy iterator that splits a character sequence at characters matched by a separator CharMatcher,
 * trims each piece with another matcher and honours a piece limit. hasNext does the scanning and
 * caches one token; next hands it out and marks the iterator as needing a new scan. Empty pieces
 * are kept, so "a," yields "a" and then "".
 */
package unnamed;

import com.google.common.base.CharMatcher;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplitIterator implements Iterator {
    public String nextToken;
    public final MatrixHolder splitter;
    // 1 = token ready, 2 = not computed yet, 3 = done, 4 = computing (stays so if computing failed)
    public int state;
    public int position = 0;
    public final CharMatcher trimmer;
    public int remaining;
    public final CharSequence input;

    public SplitIterator(MatrixHolder matrixHolder, StringSplitter stringSplitter, CharSequence charSequence) {
        this.splitter = matrixHolder;
        this.state = 2;
        this.trimmer = stringSplitter.trimmer;
        // remaining counts the pieces still allowed; when it reaches 1, the current piece takes in
        // the rest of the input.
        this.remaining = stringSplitter.limit;
        this.input = charSequence;
    }

    @Override
    public final boolean hasNext() {
        int current = this.state;
        // A scan that threw leaves the state at 4, so any later call fails here instead of
        // resuming from a half-updated position.
        if (current == 4) {
            throw new IllegalStateException();
        }
        int ordinal = JsonArrayUtil.stateOrdinal(current);
        if (ordinal == 0) {
            return true;
        }
        if (ordinal == 2) {
            return false;
        }
        this.state = 4;
        int start = this.position;
        String str;
        while (true) {
            int end = this.position;
            // Position -1 means the last piece has already been produced. An empty input still
            // yields one empty token before reaching this point.
            if (end == -1) {
                this.state = 3;
                str = null;
                break;
            }
            CharMatcher separator = (CharMatcher) this.splitter.payload;
            CharSequence charSequence = this.input;
            int length = charSequence.length();
            Preconditions.checkPositionIndex(end, length);
            while (true) {
                if (end >= length) {
                    end = -1;
                    break;
                }
                if (separator.matches(charSequence.charAt(end))) {
                    break;
                }
                end++;
            }
            // When no separator is found, the piece runs to the end and position -1 ends
            // iteration. For "a, b" with whitespace trimming, the first scan stops at the comma,
            // giving "a" with position 2; the second runs to the end, trims the leading space and
            // gives "b".
            if (end == -1) {
                end = charSequence.length();
                this.position = -1;
            } else {
                this.position = end + 1;
            }
            int next = this.position;
            if (next == start) {
                // empty separator match: step one character forward and search again
                next++;
                this.position = next;
                if (next > charSequence.length()) {
                    this.position = -1;
                }
                continue;
            }
            CharMatcher charMatcher = this.trimmer;
            while (start < end && charMatcher.matches(charSequence.charAt(start))) {
                start++;
            }
            while (end > start && charMatcher.matches(charSequence.charAt(end - 1))) {
                end--;
            }
            int left = this.remaining;
            // With a limit of 2 on "a,b,c", the first piece "a" drops remaining to 1 and the
            // second piece becomes "b,c". Only the trailing trim is redone, because start was
            // already trimmed.
            if (left == 1) {
                // last allowed piece takes the rest of the input
                end = charSequence.length();
                this.position = -1;
                while (end > start && charMatcher.matches(charSequence.charAt(end - 1))) {
                    end--;
                }
            } else {
                this.remaining = left - 1;
            }
            str = charSequence.subSequence(start, end).toString();
            break;
        }
        this.nextToken = str;
        if (this.state != 3) {
            this.state = 1;
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Resetting to 2 makes the next hasNext scan afresh, and clearing nextToken drops the
        // handed-out reference.
        this.state = 2;
        String str = this.nextToken;
        this.nextToken = null;
        return str;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
