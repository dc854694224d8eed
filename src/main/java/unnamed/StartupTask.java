/*
 * Defers one startup call on a context as a Runnable. Kinds 0 and 1 each call a static
 * AppCompatDelegate method, and kind 2 and every other value each call a static
 * ProfileInstallerInitializer method.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallerInitializer;

public final class StartupTask implements Runnable {

    public final Context context;
    public final int kind;

    public StartupTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppCompatDelegate.Ipw(this.context);
                return;
            case 1:
                AppCompatDelegate.tim(this.context);
                return;
            case 2:
                ProfileInstallerInitializer.c2c(this.context);
                return;
            default:
                ProfileInstallerInitializer.tim(this.context);
                return;
        }
    }
}
