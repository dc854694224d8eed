/*
 * Runs one of four static SurfaceTextureHelper operations on a given helper, so each can be posted
 * as a Runnable. The mode passed to the constructor picks the operation.
 */
package unnamed;

import org.webrtc.SurfaceTextureHelper;

public final class SurfaceTextureTask implements Runnable {
    public final int mode;

    public final SurfaceTextureHelper helper;

    public SurfaceTextureTask(SurfaceTextureHelper helper, int mode) {
        this.mode = mode;
        this.helper = helper;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SurfaceTextureHelper.Ipw(this.helper);
                return;
            case 1:
                SurfaceTextureHelper.b2i(this.helper);
                return;
            case 2:
                SurfaceTextureHelper.c2c(this.helper);
                return;
            // Any mode other than 0, 1 or 2 lands here.
            default:
                SurfaceTextureHelper.Wec(this.helper);
                return;
        }
    }
}
