package unnamed;

/** Forwards {@link #toString()} to {@link #delegate()}. */
public abstract class DelegatingValue {

  @Override
  public String toString() {
    return delegate().toString();
  }

  /**
   * Must not return null, or toString throws a NullPointerException.
   */
  public abstract Object delegate();
}
