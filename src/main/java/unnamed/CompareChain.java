/*
 * Maps each comparison to one of three ql2 constants by the sign of its result: negative gives
 * tim, positive gives c2c and zero gives Ipw.
 */
package unnamed;

import java.util.Comparator;

public final class CompareChain extends ql2 {

    @Override
    public final ql2 compare(int left, int right) {
        return fromSign(Integer.compare(left, right));
    }

    @Override
    public final ql2 compare(long left, long right) {
        return fromSign(Long.compare(left, right));
    }

    @Override
    public final ql2 compare(Object left, Object right, Comparator comparator) {
        return fromSign(comparator.compare(left, right));
    }

    @Override
    public final ql2 compareTrueFirst(boolean left, boolean right) {
        // The arguments are swapped so that true ranks first: left true and right false gives
        // Boolean.compare(false, true) = -1, and so tim.
        return fromSign(Boolean.compare(right, left));
    }

    @Override
    public final ql2 compareFalseFirst(boolean left, boolean right) {
        return fromSign(Boolean.compare(left, right));
    }

    public static ql2 fromSign(int sign) {
        if (sign < 0) {
            return ql2.tim;
        }
        if (sign > 0) {
            return ql2.c2c;
        }
        return ql2.Ipw;
    }

    @Override
    public final int result() {
        return 0;
    }
}
