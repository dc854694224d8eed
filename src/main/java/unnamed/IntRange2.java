/*
 * Closed int range whose equality and hashing depend only on its bounds, never on its step.
 */
package unnamed;

public final class IntRange2 extends IntStepRange implements BoundedRange {
  /**
   * Empty because start 1 exceeds endInclusive 0; toString still prints "1..0".
   */
  public static final IntRange2 EMPTY = new IntRange2(1, 0, 1);

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof IntRange2) {
      // Any two empty ranges are equal.
      if (isEmpty() && ((IntRange2) obj).isEmpty()) {
        return true;
      }
      // Ranges with the same bounds but different steps compare equal, which matches hashCode,
      // since it also ignores step.
      int startAsInt = ((IntRange2) obj).start;
      int endInclusiveAsInt = ((IntRange2) obj).endInclusive;
      if (this.start == startAsInt && this.endInclusive == endInclusiveAsInt) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // All empty ranges share -1 so they hash alike, as equals treats them as equal; otherwise
    // 3..5, for example, gives 3*31+5 = 98.
    if (isEmpty()) {
      return -1;
    }
    int startAsInt = this.start * 31;
    int endInclusiveAsInt = this.endInclusive;
    return startAsInt + endInclusiveAsInt;
  }

  @Override
  public final boolean isEmpty() {
    return this.start > this.endInclusive;
  }

  @Override
  public final String toString() {
    return this.start + ".." + this.endInclusive;
  }

  @Override
  public final Comparable getStart() {
    return Integer.valueOf(this.start);
  }

  @Override
  public final Comparable getEndInclusive() {
    return Integer.valueOf(this.endInclusive);
  }

  public IntRange2(int start, int endInclusive, int step) {
    super(start, endInclusive, step);
  }
}
