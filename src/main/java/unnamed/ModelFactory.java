/*
 * A Glide pool factory that builds a new ProvidedModel from the module's primary and secondary
 * values on every create call.
 */
package unnamed;

import com.bumptech.glide.util.pool.FactoryPools.Factory;

public final class ModelFactory implements Factory {
   public final Dependencies module;

   public ModelFactory(Dependencies module) {
      this.module = module;
   }

   @Override
   public final Object create() {
      Dependencies module = this.module;
      return new ProvidedModel(module.primary, module.secondary);
   }
}
