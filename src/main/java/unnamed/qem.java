package unnamed;

import java.util.Set;

/**
 * The intersection of two sets as a view: the elements of tim that c2c also contains.
 */
public final class qem {
    public final Set tim;
    public final Set c2c;

    public qem(Set tim, Set c2c) {
        this.tim = tim;
        this.c2c = c2c;
    }
}
