/*
 * Guava Supplier that holds a SimpleBasePlayer.State and, each time get is called, returns the
 * result of one of eight static SimpleBasePlayer methods chosen by type. Nothing is cached, so
 * each call reads the state again.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

public final class PlayerStateGetter implements com.google.common.base.Supplier {
    public final int type;
    public final SimpleBasePlayer.State state;

    public PlayerStateGetter(SimpleBasePlayer.State state, int i) {
        this.type = i;
        this.state = state;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        // Types 0 to 6 each pick their own method; any other value, including negative ones, falls
        // through to tcd.
        switch (this.type) {
            case 0:
                return SimpleBasePlayer.eW0(this.state);
            case 1:
                return SimpleBasePlayer.I1v(this.state);
            case 2:
                return SimpleBasePlayer.vnc(this.state);
            case 3:
                return SimpleBasePlayer.pgq(this.state);
            case 4:
                return SimpleBasePlayer.u1U(this.state);
            case 5:
                return SimpleBasePlayer.Onr(this.state);
            case 6:
                return SimpleBasePlayer.hxn(this.state);
            default:
                return SimpleBasePlayer.tcd(this.state);
        }
    }
}
