package unnamed;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.MainActivity;
import com.lookingpet.www.sl.R;

/**
 * Show listener of the profile-menu form dialogs: mode 0 change password, 1 apply for a circle.
 * The positive button exists only once the dialog is shown; it gets a SubmitClickListener of the
 * same mode, which checks the three inputs and keeps the dialog open on failure.
 */
public final class DialogShowHandler implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final MainActivity activity;
    public final String token;
    public final int mode;

    public DialogShowHandler(AlertDialog dialog, MainActivity activity, String token, int mode) {
        this.dialog = dialog;
        this.activity = activity;
        this.token = token;
        this.mode = mode;
    }

    @Override
    public final void onShow(DialogInterface di) {
        AlertDialog dialog = this.dialog;
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        EditText first;
        EditText second;
        EditText third;
        if (this.mode == 0) {
            first = dialog.findViewById(R.id.oldPasswordInput);
            second = dialog.findViewById(R.id.newPasswordInput);
            third = dialog.findViewById(R.id.confirmPasswordInput);
        } else {
            first = dialog.findViewById(R.id.applyCircleName);
            second = dialog.findViewById(R.id.applyCircleDesc);
            third = dialog.findViewById(R.id.applyCircleReason);
        }
        button.setOnClickListener(new SubmitClickListener(first, second, third, activity, button, token, dialog, this.mode));
    }
}
