/*
 * Adapts a one-argument Kotlin function into a FailureCallback. invoke casts its argument to
 * Throwable and hands it to onFailure, which forwards it to handler, then returns Unit. A
 * non-Throwable argument fails at the cast.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelHandler extends FailureCallback {
   public final Function1 handler;

   public CancelHandler(Function1 handler) {
      this.handler = handler;
   }

   @Override
   public final void onFailure(Throwable cause) {
      this.handler.invoke(cause);
   }

   @Override
   public final Object invoke(Object value) {
      this.onFailure((Throwable)value);
      return Unit.INSTANCE;
   }

   @Override
   public final String toString() {
      // The text shows the handler's class name and a hex string from MiscUtils.hexAddress for
      // this object.
      return "InvokeOnCancel[" + this.handler.getClass().getSimpleName() + "@" + MiscUtils.hexAddress(this) + "]";
   }
}
