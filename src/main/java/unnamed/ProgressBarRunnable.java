/*
 * Runs one of four static ContentLoadingProgressBar actions on one bar, chosen by an action code
 * fixed at construction, so a single Runnable type serves every action.
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarRunnable implements Runnable {
    public final int action;
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarRunnable(ContentLoadingProgressBar contentLoadingProgressBar, int i) {
        this.action = i;
        this.progressBar = contentLoadingProgressBar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ContentLoadingProgressBar.b2i(this.progressBar);
                return;
            case 1:
                ContentLoadingProgressBar.c2c(this.progressBar);
                return;
            case 2:
                ContentLoadingProgressBar.Ipw(this.progressBar);
                return;
            // Every code other than 0, 1 or 2, such as 3 or -1, ends up here.
            default:
                ContentLoadingProgressBar.tim(this.progressBar);
                return;
        }
    }
}
