package unnamed;

import java.util.Comparator;

/**
 * One step of a chained comparison. Ipw is the chain with no decision yet (CompareChain); tim and
 * c2c are the decided chains (less, greater), which ignore further compares and keep their result.
 */
public abstract class ql2 {
    public static final ql2 Ipw = new CompareChain();
    public static final ql2 tim = new Decided(-1);
    public static final ql2 c2c = new Decided(1);

    public abstract ql2 compare(int left, int right);

    public abstract ql2 compare(long left, long right);

    public abstract ql2 compare(Object left, Object right, Comparator comparator);

    public abstract ql2 compareTrueFirst(boolean left, boolean right);

    public abstract ql2 compareFalseFirst(boolean left, boolean right);

    public abstract int result();

    private static final class Decided extends ql2 {
        private final int result;

        Decided(int result) {
            this.result = result;
        }

        @Override
        public ql2 compare(int left, int right) {
            return this;
        }

        @Override
        public ql2 compare(long left, long right) {
            return this;
        }

        @Override
        public ql2 compare(Object left, Object right, Comparator comparator) {
            return this;
        }

        @Override
        public ql2 compareTrueFirst(boolean left, boolean right) {
            return this;
        }

        @Override
        public ql2 compareFalseFirst(boolean left, boolean right) {
            return this;
        }

        @Override
        public int result() {
            return this.result;
        }
    }
}
