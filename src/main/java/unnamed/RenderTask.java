/*
 * Runnable that forwards two ints to a static method chosen by kind: kind 0 treats the target as a
 * SurfaceTextureHelper, any other kind as a SurfaceViewRenderer. The target must match the kind,
 * or the cast throws ClassCastException.
 */
package unnamed;

import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;

public final class RenderTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg1;
    public final int arg2;

    public RenderTask(Object obj, int i, int i2, int i3) {
        this.kind = i3;
        this.target = obj;
        this.arg1 = i;
        this.arg2 = i2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SurfaceTextureHelper.tcd((SurfaceTextureHelper) this.target, this.arg1, this.arg2);
                return;
            default:
                SurfaceViewRenderer.Ipw((SurfaceViewRenderer) this.target, this.arg1, this.arg2);
                return;
        }
    }
}
