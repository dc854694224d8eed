// Stand-in for an obfuscated Volcengine security SDK class (ms.bz.bd.c.Pgl.pblv) and its flag table pblv.pgla.
package ms.bz.bd.c.Pgl;

import java.util.HashMap;
import java.util.Map;

public class pblv {
    public static class pgla {
        public final Map<String, String> rdV = new HashMap<>();
    }
}
