/*
 * ContextWrapper built on the application context that bundles the registry, the two executors,
 * the cache, the bitmap pool, the modules, the option map and a log level for the code that
 * receives it. The component is built lazily. The constructor only hands the dispatcher factory to
 * a LazyDiskCache, and getComponent pulls the component from that holder when it is first needed.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import java.util.Map;

public final class ImageContext extends ContextWrapper {
    /**
     * Shared options template, created once at class load with SharedDefaults.DEFAULT_SETTINGS.
     */
    public static final OptionsBuilder defaultOptions;
    /**
     * This is the only non-final field, and the constructor never sets it, so it stays null until
     * something assigns it.
     */
    public RequestDefaults appComponent;
    public final Marker5 registry;
    public final LazyDiskCache lazyComponent;
    public final ProtocolHelper mainExecutor;
    public final ProtocolHelper diskExecutor;
    public final ResourceEngine memoryCache;
    public final MatrixHolder bitmapPool;
    public final List modules;
    public final Map options;
    public final int logLevel;

    static {
        OptionsBuilder optionsBuilder = new OptionsBuilder();
        optionsBuilder.settings = SharedDefaults.DEFAULT_SETTINGS;
        defaultOptions = optionsBuilder;
    }

    public ImageContext(Context context,
            Marker5 registry,
            FlagState dispatcherFactory,
            ProtocolHelper mainExecutor,
            ProtocolHelper diskExecutor,
            Map map,
            List toxiModules,
            ResourceEngine cache,
            MatrixHolder bitmapPool,
            int logLevel) {

        // Wrapping the application context instead of the caller's context keeps this object from
        // holding on to an activity or another short-lived context.
        super(context.getApplicationContext());
        this.registry = registry;
        this.mainExecutor = mainExecutor;
        this.diskExecutor = diskExecutor;
        this.modules = toxiModules;
        this.options = map;
        this.memoryCache = cache;
        this.bitmapPool = bitmapPool;
        this.logLevel = logLevel;

        // Only the factory is kept here; nothing is built until the first getComponent call.
        this.lazyComponent = new LazyDiskCache(dispatcherFactory);
    }

    public final ImageComponent getComponent() {
        // The cast assumes the lazy holder produces an ImageComponent; any other type throws
        // ClassCastException.
        return (ImageComponent) this.lazyComponent.get();
    }
}
