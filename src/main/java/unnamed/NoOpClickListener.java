package unnamed;

import android.content.DialogInterface;

// Dialog click listener that does nothing.

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
