/*
 * Immutable chat message value holding a sender flag and text, compared and hashed by both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Message2 {
    public final boolean me;
    public final String text;

    public Message2(boolean me, String text) {
        this.me = me;
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Message2)) return false;

        Message2 o = (Message2) other;

        if (this.me != o.me) return false;
        // Intrinsics.areEqual compares the texts through equals and also accepts two nulls.
        return Intrinsics.areEqual(this.text, o.text);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false; the text's hash is then mixed
        // in with factor 31.
        int result = Boolean.hashCode(this.me);
        result = result * 31 + this.text.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Msg(me=" + this.me + ", text=" + this.text + ')';
    }
}
