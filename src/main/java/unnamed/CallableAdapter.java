package unnamed;

/** Base for callable references; the short constructor makes an unbound reference of arity 1. */
public abstract class CallableAdapter extends ReferenceBase {

  public CallableAdapter(Class<?> owner, String name, String descriptor) {
    super(1, ReferenceDefaults.NO_RECEIVER, owner, name, descriptor);
  }

  /**
   * Used for bound references or other arities, with receiver and arity given explicitly.
   */
  public CallableAdapter(int arity, Object receiver, Class<?> owner, String name,
      String descriptor) {
    super(arity, receiver, owner, name, descriptor);
  }
}
