/*
 * Mutable serializable long timestamp whose string form is its decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class TimeValue2 implements Serializable {

    public long timestamp;

    public TimeValue2() {
    }

    @Override
    public String toString() {
        return String.valueOf(timestamp);
    }
}
