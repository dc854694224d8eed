/*
 * Immutable pair of a user id and a last read id, with value equality and hashing over both.
 */
package unnamed;

public final class ReadMark {
    public final int withUserId;
    public final int lastReadId;

    public ReadMark(int withUserId, int lastReadId) {
        this.withUserId = withUserId;
        this.lastReadId = lastReadId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReadMark)) return false;

        ReadMark o = (ReadMark) other;

        if (this.withUserId != o.withUserId) return false;
        return this.lastReadId == o.lastReadId;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so withUserId 2 and lastReadId 5 hash to 2 *
        // 31 + 5 = 67.
        int result = Integer.hashCode(this.withUserId);
        result = result * 31 + Integer.hashCode(this.lastReadId);
        return result;
    }

    @Override
    public final String toString() {
        return "ReadMark(withUserId=" + this.withUserId + ", lastReadId=" + this.lastReadId + ')';
    }
}
