/*
 * Records a flag by storing the string "1" under the given key in the inherited rdV.
 */
package unnamed;

import ms.bz.bd.c.Pgl.pblv;

public final class FlagStore extends pblv.pgla {
    public final void markFlag(String key) {
        this.rdV.put(key, "1");
    }
}
