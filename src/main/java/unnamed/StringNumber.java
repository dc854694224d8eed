/*
 * Number backed by its original text, which is parsed again on each value call.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * A number implementation that lazily parses its value from a string.
 */
public final class StringNumber extends Number {
  public final String text;

  public StringNumber(String text) {
    this.text = text;
  }

  @Override
  public double doubleValue() {
    return Double.parseDouble(text);
  }

  @Override
  public float floatValue() {
    return Float.parseFloat(text);
  }

  /**
   * Falls back from int to long to BigDecimal; for example, "4294967297" fails as int, parses as
   * long and is cast to 1, while "1.5" reaches BigDecimal and yields 1.
   */
  @Override
  public int intValue() {
    try {
      return Integer.parseInt(text);
    } catch (NumberFormatException nfe1) {
      // Not an int.
    }

    try {
      return (int) Long.parseLong(text);
    } catch (NumberFormatException nfe2) {
      return new BigDecimal(text).intValue();
    }
  }

  @Override
  public long longValue() {
    try {
      return Long.parseLong(text);
    } catch (NumberFormatException nfe) {
      return new BigDecimal(text).longValue();
    }
  }

  @Override
  public String toString() {
    return text;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (!(obj instanceof StringNumber)) {
      return false;
    }

    String other = ((StringNumber) obj).text;
    // Equality is textual, so "1" and "1.0" are different even though their values match.
    return text == other || text.equals(other);
  }

  @Override
  public int hashCode() {
    return text.hashCode();
  }
}
