/*
 * Instantiator that creates no objects. createInstance always throws UnsupportedOperationException
 * naming the requested class.
 */
package unnamed;

public final class UnsafeInstantiator extends RuntimeSupport {

   @Override
   public final Object createInstance(Class classToInstantiate) {
      throw new UnsupportedOperationException("Cannot allocate " + classToInstantiate);
   }
}
