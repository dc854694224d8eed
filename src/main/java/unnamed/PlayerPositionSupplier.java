/*
 * Supplies a position value on demand by forwarding to one of three static CompositionPlayer
 * helpers, chosen by a tag fixed at construction. Any tag other than 0 or 1 uses the last helper.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.transformer.CompositionPlayer;

public final class PlayerPositionSupplier implements SimpleBasePlayer.PositionSupplier {
    public final int type;
    public final CompositionPlayer player;

    public PlayerPositionSupplier(CompositionPlayer player, int type) {
        this.type = type;
        this.player = player;
    }

    @Override
    public final long get() {
        switch (this.type) {
            case 0:
                return CompositionPlayer.xhi(this.player);
            case 1:
                return CompositionPlayer.Vdp(this.player);
            default:
                return CompositionPlayer.o1m(this.player);
        }
    }
}
