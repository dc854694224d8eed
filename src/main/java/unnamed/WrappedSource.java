/*
 * Wraps a FlagStore in a pblv subclass, kept in a final field.
 */
package unnamed;

import ms.bz.bd.c.Pgl.pblv;

public final class WrappedSource extends pblv {
    public final FlagStore source;

    public WrappedSource(FlagStore source) {
        this.source = source;
    }
}
