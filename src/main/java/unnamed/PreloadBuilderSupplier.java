/*
 * Supplier that calls one static factory on DefaultPreloadManager.Builder or ExoPlayer.Builder
 * with the stored context, chosen by kind. Kinds 0 to 2 go to DefaultPreloadManager.Builder, 3 to
 * 7 go to ExoPlayer.Builder, and any other value goes to yho. get returns whatever the chosen
 * method returns and calls it again on every call.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

public final class PreloadBuilderSupplier implements com.google.common.base.Supplier {
    public final int kind;
    public final Context context;

    public PreloadBuilderSupplier(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DefaultPreloadManager.Builder.b2i(this.context);
            case 1:
                return DefaultPreloadManager.Builder.tim(this.context);
            case 2:
                return DefaultPreloadManager.Builder.Wec(this.context);
            case 3:
                return ExoPlayer.Builder.tim(this.context);
            case 4:
                return ExoPlayer.Builder.Wec(this.context);
            case 5:
                return ExoPlayer.Builder.b2i(this.context);
            case 6:
                return ExoPlayer.Builder.Vme(this.context);
            case 7:
                return ExoPlayer.Builder.mzw(this.context);
            default:
                return ExoPlayer.Builder.yho(this.context);
        }
    }
}
