/*
 * Wraps a MatrixHolder and prints it as Empty[holder] from toString.
 */
package unnamed;

public final class EmptyState2 {
   public final Object value;

   public EmptyState2(MatrixHolder holder) {
      this.value = holder;
   }

   @Override
   public final String toString() {
      return "Empty[" + this.value + "]";
   }
}
