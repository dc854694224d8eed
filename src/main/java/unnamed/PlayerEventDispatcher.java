/*
 * Adapts one player notification to media3's ListenerSet.Event: an instance holds a player state
 * and a kind, and each time the ListenerSet delivers the event to a listener, invoke forwards that
 * state and listener to the static SimpleBasePlayer method chosen by kind. Nothing is stored per
 * listener, so one instance can be sent to every registered listener.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

public final class PlayerEventDispatcher implements ListenerSet.Event {
    /**
     * Values 0 to 25 each pick one named static method; any other value, negative included, goes
     * to UO.
     */
    public final int kind;
    /**
     * Handed unchanged to the chosen method for every listener the event reaches.
     */
    public final SimpleBasePlayer.State state;

    /**
     * i is stored as kind without validation.
     */
    public PlayerEventDispatcher(SimpleBasePlayer.State state, int i) {
        this.kind = i;
        this.state = state;
    }

    /**
     * obj is the listener being notified; an object that is not a Player.Listener throws
     * ClassCastException before any method runs.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SimpleBasePlayer.s1I(this.state, (Player.Listener) obj);
                return;
            case 1:
                SimpleBasePlayer.vr(this.state, (Player.Listener) obj);
                return;
            case 2:
                SimpleBasePlayer.thp(this.state, (Player.Listener) obj);
                return;
            case 3:
                SimpleBasePlayer.tim(this.state, (Player.Listener) obj);
                return;
            case 4:
                SimpleBasePlayer.IUx(this.state, (Player.Listener) obj);
                return;
            case 5:
                SimpleBasePlayer.OIp(this.state, (Player.Listener) obj);
                return;
            case 6:
                SimpleBasePlayer.WIV(this.state, (Player.Listener) obj);
                return;
            case 7:
                SimpleBasePlayer.soh(this.state, (Player.Listener) obj);
                return;
            case 8:
                SimpleBasePlayer.wyy(this.state, (Player.Listener) obj);
                return;
            case 9:
                SimpleBasePlayer.rdV(this.state, (Player.Listener) obj);
                return;
            case 10:
                SimpleBasePlayer.edu(this.state, (Player.Listener) obj);
                return;
            case 11:
                SimpleBasePlayer.Iel(this.state, (Player.Listener) obj);
                return;
            case 12:
                SimpleBasePlayer.zhh(this.state, (Player.Listener) obj);
                return;
            case 13:
                SimpleBasePlayer.b2i(this.state, (Player.Listener) obj);
                return;
            case 14:
                SimpleBasePlayer.sOg(this.state, (Player.Listener) obj);
                return;
            case 15:
                SimpleBasePlayer.ps1(this.state, (Player.Listener) obj);
                return;
            case 16:
                SimpleBasePlayer.oht(this.state, (Player.Listener) obj);
                return;
            case 17:
                SimpleBasePlayer.gjU(this.state, (Player.Listener) obj);
                return;
            case 18:
                SimpleBasePlayer.glo(this.state, (Player.Listener) obj);
                return;
            case 19:
                SimpleBasePlayer.iuj(this.state, (Player.Listener) obj);
                return;
            case 20:
                SimpleBasePlayer.mql(this.state, (Player.Listener) obj);
                return;
            case 21:
                SimpleBasePlayer.nVq(this.state, (Player.Listener) obj);
                return;
            case 22:
                SimpleBasePlayer.uV(this.state, (Player.Listener) obj);
                return;
            case 23:
                SimpleBasePlayer.Ieu(this.state, (Player.Listener) obj);
                return;
            case 24:
                SimpleBasePlayer.yho(this.state, (Player.Listener) obj);
                return;
            case 25:
                SimpleBasePlayer.Wpz(this.state, (Player.Listener) obj);
                return;
            // Reached for kind 26 and for every value outside 0 to 25.
            default:
                SimpleBasePlayer.UO(this.state, (Player.Listener) obj);
                return;
        }
    }
}
