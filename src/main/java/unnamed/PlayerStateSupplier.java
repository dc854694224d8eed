/*
 * A Supplier that defers one of three SimpleBasePlayer static calls until get is invoked. Mode 0
 * calls qht, mode 1 calls cUV and any other mode calls Vme. Each call receives the state and media
 * item index stored at construction.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

public final class PlayerStateSupplier implements com.google.common.base.Supplier {
    public final int mode;
    public final SimpleBasePlayer.State state;
    public final int index;

    /**
     * The constructor takes (state, index, mode), which is not the order the fields are declared
     * in.
     */
    public PlayerStateSupplier(SimpleBasePlayer.State state, int index, int mode) {
        this.mode = mode;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                int mediaItemIndex = index;
                SimpleBasePlayer.State state = this.state;
                return SimpleBasePlayer.qht(state, mediaItemIndex);
            case 1:
                int mediaItemIndex2 = index;
                SimpleBasePlayer.State state2 = this.state;
                return SimpleBasePlayer.cUV(state2, mediaItemIndex2);
            default:
                int mediaItemIndex3 = index;
                SimpleBasePlayer.State state3 = this.state;
                return SimpleBasePlayer.Vme(state3, mediaItemIndex3);
        }
    }
}
