/*
 * Value holder for an id, an icon and a label, with equality, hashing and text all built from the
 * three fields.
 */
package unnamed;

public final class ItemSpec {
    public final int id;
    public final int icon;
    public final String label;

    public ItemSpec(int id, int icon, String label) {
        this.id = id;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        // The same instance is always equal; otherwise all three fields must match.
        if (this != other) {
            if ((other instanceof ItemSpec)
                    && this.id == ((ItemSpec) other).id
                    && this.icon == ((ItemSpec) other).icon
                    && this.label.equals(((ItemSpec) other).label)) {
                z = true;
            } else {
                z = false;
            }
        }

        return z;
    }

    @Override
    public final int hashCode() {
        // Computes (id * 31 + icon) * 31 + label hash, so id 1 and icon 2 give 1023 plus the
        // label's hash; overflow wraps as int arithmetic does.
        return this.label.hashCode() + ((Integer.hashCode(this.icon)
                + (Integer.hashCode(this.id) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ItemSpec(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", icon=");
        stringBuilder.append(this.icon);
        stringBuilder.append(", label=");
        return StringHelper.appendAndClose(stringBuilder, this.label, ')');
    }
}
