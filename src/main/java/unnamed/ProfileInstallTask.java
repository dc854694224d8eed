/*
 * Runnable that forwards a diagnostics callback with its code and data to one of two static
 * ProfileInstaller methods, chosen by kind. All values are fixed at construction, so the task can
 * be queued and run later.
 */
package unnamed;

import androidx.profileinstaller.ProfileInstaller;

public final class ProfileInstallTask implements Runnable {
    public final int kind;
    public final ProfileInstaller.DiagnosticsCallback callback;
    public final int code;
    public final Object data;

    public ProfileInstallTask(ProfileInstaller.DiagnosticsCallback callback, int code, Object data, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.code = code;
        this.data = data;
    }

    @Override
    public final void run() {
        // Kind 0 selects Ipw; every other value selects tim.
        switch (kind) {
            case 0:
            ProfileInstaller.Ipw(callback, code, data);
            break;
            default:
            ProfileInstaller.tim(callback, code, data);
            break;
        }
    }
}
