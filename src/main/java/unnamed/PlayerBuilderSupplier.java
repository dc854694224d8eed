package unnamed;

import androidx.media3.exoplayer.LoadControl;

public final class PlayerBuilderSupplier implements com.google.common.base.Supplier {

    public final int kind;

    public final LoadControl loadControl;

    public PlayerBuilderSupplier(LoadControl loadControl, int kind) {
        this.kind = kind;
        this.loadControl = loadControl;
    }

    /**
     * Supplies the stored load control, as the preload manager and player builders do; every kind
     * gives the same load control.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.loadControl;
            case 1:
                return this.loadControl;
            default:
                return this.loadControl;
        }
    }
}
