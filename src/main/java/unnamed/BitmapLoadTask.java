/*
 * Packs a DataSourceBitmapLoader and a source into a Callable. Kind 0 treats the source as a byte
 * array and any other kind treats it as a Uri, and call() returns whatever the matching static
 * loader method returns.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSourceBitmapLoader;

import java.util.concurrent.Callable;

public final class BitmapLoadTask implements Callable {
    public final int kind;
    public final Object source;
    public final DataSourceBitmapLoader loader;

    public BitmapLoadTask(DataSourceBitmapLoader dataSourceBitmapLoader, Object obj, int i) {
        this.kind = i;
        this.loader = dataSourceBitmapLoader;
        this.source = obj;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                byte[] bytes = (byte[]) this.source;
                return DataSourceBitmapLoader.Ipw(this.loader, bytes);
            default:
                Uri uri = (Uri) this.source;
                return DataSourceBitmapLoader.c2c(this.loader, uri);
        }
    }
}
