/*
 * Extends pgla with three methods whose bodies are empty and do nothing.
 */
package unnamed;

import com.volcengine.mobsecBiz.matrix.pgla;

public abstract class GuardedProbe extends pgla {
    public static final void Louis() {
    }

    public static final void Zeoy() {
    }

    public strictfp void Francies() {
    }
}
