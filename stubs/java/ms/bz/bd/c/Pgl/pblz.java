// Stand-in for an obfuscated Volcengine security SDK class (ms.bz.bd.c.Pgl.pblz): its shared table.
package ms.bz.bd.c.Pgl;

import android.util.SparseArray;

public final class pblz {
    public static final SparseArray<Object> Ipw = new SparseArray<>();

    private pblz() {
    }
}
