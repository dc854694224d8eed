/*
 * Packages a deferred call as a Runnable. Type 0 passes the target, a GlUtil.GlException and a
 * position to SeparableConvolutionShaderProgram.Ipw; any other type passes them to
 * VideoRendererEventListener.EventDispatcher.thp.
 */
package unnamed;

import androidx.media3.common.util.GlUtil;
import androidx.media3.effect.SeparableConvolutionShaderProgram;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class DispatchRunnable implements Runnable {
    public final Object error;
    public final long positionUs;
    public final Object target;
    public final int type;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                // The casts throw ClassCastException if target or error does not match the type
                // given at construction.
                SeparableConvolutionShaderProgram.Ipw((SeparableConvolutionShaderProgram) this.target, (GlUtil.GlException) this.error, this.positionUs);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.thp((VideoRendererEventListener.EventDispatcher) this.target, this.error, this.positionUs);
                return;
        }
    }

    public DispatchRunnable(Object target, Object error, long positionUs, int type) {
        this.type = type;
        this.target = target;
        this.error = error;
        this.positionUs = positionUs;
    }
}
