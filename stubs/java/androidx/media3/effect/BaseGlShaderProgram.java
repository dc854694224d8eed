// Stand-in for media3-effect's BaseGlShaderProgram (not served here): type only.
package androidx.media3.effect;

public final class BaseGlShaderProgram {
    private BaseGlShaderProgram() {
    }
}
