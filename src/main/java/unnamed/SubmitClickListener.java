/*
 * Handles the submit button of one of two dialogs, chosen by mode: 0 for a password change,
 * anything else for a circle request. onClick reads the three input fields and checks them in
 * order. At the first failed check it shows a short toast and returns. When every check passes, it
 * disables the button, changes its label, and starts a background task with the values, token,
 * activity, button and dialog.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.MainActivity;

public final class SubmitClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    public final Button submitButton;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final AlertDialog dialog;
    public final String token;

    public SubmitClickListener(EditText firstInput, EditText secondInput, EditText thirdInput, MainActivity mainActivity, Button submitButton, String token, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.activity = mainActivity;
        this.submitButton = submitButton;
        this.token = token;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any input can be null. Each read below then falls back to an empty string, so the checks
        // never see null.
        EditText firstInput = this.firstInput;
        EditText secondInput = this.secondInput;
        EditText thirdInput = this.thirdInput;
        switch (this.mode) {
            case 0: {
                // Change password: old password, new password, confirmation
                int defaultTab = MainActivity.DEFAULT_TAB;
                Editable oldEditable;
                String oldString;
                // Password values are not trimmed, so leading or trailing spaces count toward
                // length and equality.
                String oldPassword = firstInput != null && (oldEditable = firstInput.getText()) != null && (oldString = oldEditable.toString()) != null ? oldString : "";
                Editable newEditable;
                String newString;
                String newPassword = secondInput != null && (newEditable = secondInput.getText()) != null && (newString = newEditable.toString()) != null ? newString : "";
                Editable confirmEditable;
                String confirmString;
                String confirmPassword = thirdInput != null && (confirmEditable = thirdInput.getText()) != null && (confirmString = confirmEditable.toString()) != null ? confirmString : "";
                // The checks stop at the first failure. With old "abc123" and new "abc12" (5
                // chars), the length rule fires before the confirmation is compared.
                if (oldPassword.length() == 0 || newPassword.length() == 0) {
                    Toast.makeText(this.activity, "请填写原密码和新密码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (newPassword.length() < 6 || newPassword.length() > 50) {
                    Toast.makeText(this.activity, "新密码 6-50 位", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!newPassword.equals(confirmPassword)) {
                    Toast.makeText(this.activity, "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                } else if (oldPassword.equals(newPassword)) {
                    Toast.makeText(this.activity, "新密码不能与原密码相同", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The button is disabled before the thread starts, so repeated taps cannot
                    // start a second submission. The task receives the button and the dialog.
                    this.submitButton.setEnabled(false);
                    this.submitButton.setText("提交中…");
                    RuntimeHelpers.startThread(31, null, new PasswordChangeTask(oldPassword, newPassword, this.token, this.activity, this.submitButton, this.dialog));
                    return;
                }
            }
            default: {
                // Circle request: name plus two trimmed extra fields
                int defaultTab = MainActivity.DEFAULT_TAB;
                Editable nameEditable;
                String nameString;
                String nameTrimmed;
                // The name is trimmed before it is checked, so "  a " becomes "a" and fails the
                // two-character minimum.
                String circleName = (firstInput == null || (nameEditable = firstInput.getText()) == null || (nameString = nameEditable.toString()) == null || (nameTrimmed = StringUtils.trim(nameString).toString()) == null) ? "" : nameTrimmed;
                Editable secondEditable;
                String secondString;
                String secondTrimmed;
                String secondText = (secondInput == null || (secondEditable = secondInput.getText()) == null || (secondString = secondEditable.toString()) == null || (secondTrimmed = StringUtils.trim(secondString).toString()) == null) ? "" : secondTrimmed;
                Editable thirdEditable;
                String thirdString;
                String thirdTrimmed;
                String thirdText = (thirdInput == null || (thirdEditable = thirdInput.getText()) == null || (thirdString = thirdEditable.toString()) == null || (thirdTrimmed = StringUtils.trim(thirdString).toString()) == null) ? "" : thirdTrimmed;
                if (circleName.length() == 0) {
                    Toast.makeText(this.activity, "请输入圈子名称", Toast.LENGTH_SHORT).show();
                    return;
                } else if (circleName.length() < 2 || circleName.length() > 50) {
                    Toast.makeText(this.activity, "圈子名称 2-50 字", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    this.submitButton.setEnabled(false);
                    this.submitButton.setText("提交中...");
                    // Only the name is checked. The two extra fields are passed on even when they
                    // are empty.
                    RuntimeHelpers.startThread(31, null, new CircleRequestTask(circleName, secondText, thirdText, this.token, this.activity, this.submitButton, this.dialog, 0));
                    return;
                }
            }
        }
    }
}
