/*
 * Guava Supplier that passes the stored player state and flag to one of four SimpleBasePlayer
 * static methods, chosen by kind; any kind other than 0, 1 or 2 calls mzh.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

public final class PlayerStateSupplier2 implements com.google.common.base.Supplier {
    public final SimpleBasePlayer.State state;
    public final boolean flag;
    public final int kind;

    /**
     * The supplier keeps its arguments, and each get call runs the chosen method anew.
     */
    public PlayerStateSupplier2(SimpleBasePlayer.State state, boolean flag, int kind) {
        this.kind = kind;
        this.state = state;
        this.flag = flag;
    }

    @Override
    public Object get() {
        switch(this.kind) {
            case 0: {
                return SimpleBasePlayer.jOy(this.state, this.flag);
            }
            case 1: {
                return SimpleBasePlayer.t2h(this.state, this.flag);
            }
            case 2: {
                return SimpleBasePlayer.weg(this.state, this.flag);
            }
            default: {
                return SimpleBasePlayer.mzh(this.state, this.flag);
            }
        }
    }
}
