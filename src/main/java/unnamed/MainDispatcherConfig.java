/*
 * Fixes MAIN_DELAY at 0 during class initialization, while reading the
 * kotlinx.coroutines.main.delay system property.
 */
package unnamed;

public abstract class MainDispatcherConfig {
    public static final int MAIN_DELAY;

    static {
        MAIN_DELAY = 0;
        int i = ParseConstants.VALUE;
        String str = null;
        try {
            // Reading properties can throw SecurityException; it is swallowed and str stays null,
            // which takes the same branch as a false value.
            str = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        if (str != null ? !Boolean.parseBoolean(str) : true) {
            FallbackExecutor executor = FallbackExecutor.INSTANCE;
        } else {
            SchedulerDispatcher defaultDispatcher = DispatcherRegistry.DEFAULT;
            MainDispatcherBase mainDispatcher = MainDispatcherHolder.DISPATCHER;
            MainDispatcherBase immediate = mainDispatcher != null ? mainDispatcher.immediate : null;
            if (mainDispatcher == null) {
                FallbackExecutor executor = FallbackExecutor.INSTANCE;
            }
        }
    }
}
