package unnamed;

/** Base for callable references; the short constructor makes an unbound reference of arity 1. */
public abstract class CallableAdapter extends kotlin.jvm.internal.FunctionReferenceImpl {

  public CallableAdapter(Class<?> owner, String name, String descriptor) {
    super(1, kotlin.jvm.internal.CallableReference.NO_RECEIVER, owner, name, descriptor, 0);
  }

  /**
   * Used for bound references or other arities, with receiver and arity given explicitly.
   */
  public CallableAdapter(int arity, Object receiver, Class<?> owner, String name,
      String descriptor) {
    super(arity, receiver, owner, name, descriptor, 0);
  }
}
