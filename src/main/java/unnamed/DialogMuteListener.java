package unnamed;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The announcement dialog's "mute today" button: closes the dialog and runs the action that
 * records the skip.
 */
public final class DialogMuteListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public final Function0 action;

    public DialogMuteListener(int kind, Dialog dialog, Function0 action) {
        this.kind = kind;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        action.invoke();
    }
}
