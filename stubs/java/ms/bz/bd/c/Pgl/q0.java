// Stand-in for an obfuscated Volcengine security SDK class (ms.bz.bd.c.Pgl.q0): only its message sink type is used.
package ms.bz.bd.c.Pgl;

public final class q0 {
    private q0() {
    }

    public interface pgla {
        void Ipw(String message);
    }
}
