/*
 * Holds the default scheme, STANDARD, and the default settings value, which a static initializer
 * takes from DefaultConfig.INSTANCE.
 */
package unnamed;

public abstract class DefaultSettings {
   public static final DefaultType DEFAULT_SCHEME = DefaultType.STANDARD;
   public static final DefaultConfig DEFAULT_SETTINGS_VALUE;

   static {
      int kind = KindConstants.DEFAULT_KIND;
      DefaultConfig config = DefaultConfig.INSTANCE;

      DEFAULT_SETTINGS_VALUE = config;
   }
}
