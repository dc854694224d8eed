/*
 * Mutable serializable box whose text form is String.valueOf of its value, so a null value prints
 * "null".
 */
package unnamed;

import java.io.Serializable;

public final class BitmapHolder implements Serializable {
    public Object value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
