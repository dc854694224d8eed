// Stand-in for an obfuscated Volcengine security SDK config (ms.bz.bd.c.Pgl.p0): report id and context.
package ms.bz.bd.c.Pgl;

import android.content.Context;

public class p0 {
    public long Ipw = -1;
    public Context tim;
}
