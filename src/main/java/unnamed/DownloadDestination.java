package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Where an update download shows its progress: the dialog's bar and percent text, given 0..100. */
public final class DownloadDestination implements Function1 {
    public final ProgressBar progressBar;
    public final TextView percentText;

    public DownloadDestination(ProgressBar progressBar, TextView percentText) {
        this.progressBar = progressBar;
        this.percentText = percentText;
    }

    @Override
    public final Object invoke(Object percent) {
        int value = (Integer) percent;
        this.progressBar.setProgress(value);
        this.percentText.setText(value + "%");
        return Unit.INSTANCE;
    }
}
