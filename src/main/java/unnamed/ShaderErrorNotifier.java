/*
 * A Runnable that, when it runs, passes a stored exception with its shader program to one of two
 * static BaseGlShaderProgram helpers: tim for kind 0 and Ipw for any other kind.
 */
package unnamed;

import androidx.media3.effect.BaseGlShaderProgram;

public final class ShaderErrorNotifier implements Runnable {
    public final int kind;
    public final BaseGlShaderProgram program;
    public final Exception error;

    public ShaderErrorNotifier(BaseGlShaderProgram program, Exception error, int kind) {
        this.kind = kind;
        this.program = program; this.error = error;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseGlShaderProgram.tim(this.program, this.error);
                return;
            default:
                BaseGlShaderProgram.Ipw(this.program, this.error);
                return;
        }
    }
}
