/*
 * Runnable that empties a TextView's text and restores its alpha to 1.0, which is fully opaque.
 */
package unnamed;

import android.widget.TextView;

public final class ClearTextTask implements Runnable {
    public final int kind;
    public final TextView view;

    public ClearTextTask(TextView textView, int kind) {
        this.kind = kind;
        this.view = textView;
    }

    @Override
    public final void run() {
        // Both branches do the same work, so the value of kind does not change the result.
        switch (this.kind) {
            case 0:
                TextView textView = this.view;
                textView.setText("");
                textView.setAlpha(1.0F);
                return;
            default:
                TextView defaultTextView = this.view;
                defaultTextView.setText("");
                defaultTextView.setAlpha(1.0F);
                return;
        }
    }
}
