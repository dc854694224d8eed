/*
 * Runnable that, when run, passes its DeferredResult, DrmSession and OfflineLicenseHelper to one
 * of three static OfflineLicenseHelper methods, chosen by mode. Mode 0 calls Wec, mode 1 calls
 * Ipw, and any other value calls c2c, each with the same argument order.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

public final class DrmLicenseTask implements Runnable {
    public final int mode;
    public final OfflineLicenseHelper helper;
    public final DeferredResult owner;
    public final DrmSession session;

    public DrmLicenseTask(OfflineLicenseHelper offlineLicenseHelper, DeferredResult deferredResult, DrmSession drmSession, int i) {
        this.mode = i;
        this.helper = offlineLicenseHelper;
        this.owner = deferredResult;
        this.session = drmSession;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                OfflineLicenseHelper.Wec(owner, this.session, helper);
                return;
            }
            case 1: {
                DrmSession drmSession = this.session;
                OfflineLicenseHelper.Ipw(owner, drmSession, helper);
                return;
            }
            default: {
                OfflineLicenseHelper.c2c(owner, this.session, helper);
            }
        }
    }

    /**
     * Fixes the mode at 1, so run always calls Ipw; apart from that, it differs from the other
     * constructor only in argument order.
     */
    public DrmLicenseTask(DeferredResult deferredResult, DrmSession drmSession, OfflineLicenseHelper offlineLicenseHelper) {
        this.mode = 1;
        this.helper = offlineLicenseHelper;
        this.session = drmSession;
        this.owner = deferredResult;
    }
}
