/*
 * Serializable mutable holder for one float time, printed as that float, e.g. 1.5.
 */
package unnamed;

import java.io.Serializable;

public final class TimeValue implements Serializable {

    public float time;

    @Override
    public final String toString() {
        return String.valueOf(this.time);
    }
}
