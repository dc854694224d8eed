package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContextElementCaster extends Lambda implements Function1 {
   /**
    * Stateless, so one shared instance serves every call.
    */
   public static final ContextElementCaster INSTANCE = new ContextElementCaster(1);

   @Override
   public final Object invoke(Object o) {
      // Returns the entry only when it is a ContextElement, otherwise null. An argument that is
      // not a ContextElement2 throws ClassCastException.
      ContextElement2 entry = (ContextElement2) o;
      if (entry instanceof ContextElement) {
         return (ContextElement) entry;
      }
      return null;
   }

   public ContextElementCaster(int arity) {
      super(arity);
   }
}
