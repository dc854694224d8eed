package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.MainActivity;

/**
 * Handles the submit button of a dialog. Mode 0 validates a password change; any other mode
 * validates a circle request. A background task starts only when every check passes.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    public final Button submitButton;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final AlertDialog dialog;
    public final String token;

    public SubmitClickListener(EditText v, EditText v2, EditText v3, MainActivity mainActivity, Button button, String str, AlertDialog alertDialog, int i) {
        this.mode = i;
        this.firstInput = v;
        this.secondInput = v2;
        this.thirdInput = v3;
        this.activity = mainActivity;
        this.submitButton = button;
        this.token = str;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText v1 = this.firstInput;
        EditText v2 = this.secondInput;
        EditText v3 = this.thirdInput;
        switch (this.mode) {
            case 0: {
                // Change password: old password, new password, confirmation
                int defaultTab = MainActivity.DEFAULT_TAB;
                Editable text;
                String obj;
                // A missing field or text becomes an empty string, so the checks below never see
                // null.
                String oldPassword = v1 != null && (text = v1.getText()) != null && (obj = text.toString()) != null ? obj : "";
                Editable text2;
                String obj2;
                String newPassword = v2 != null && (text2 = v2.getText()) != null && (obj2 = text2.toString()) != null ? obj2 : "";
                Editable text3;
                String obj3;
                String confirmPassword = v3 != null && (text3 = v3.getText()) != null && (obj3 = text3.toString()) != null ? obj3 : "";
                // Checks run in this order and stop at the first failure, each with its own toast.
                // On any failure the button stays enabled and nothing is sent.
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
                    // The button is disabled before the task starts so that a second tap cannot
                    // submit twice. The task receives the button and the dialog.
                    this.submitButton.setEnabled(false);
                    this.submitButton.setText("提交中…");
                    RuntimeHelpers.startThread(31, null, new PasswordChangeTask(oldPassword, newPassword, this.token, this.activity, this.submitButton, this.dialog));
                    return;
                }
            }
            default: {
                // Circle request: name plus two trimmed extra fields
                int defaultTab = MainActivity.DEFAULT_TAB;
                Editable text4;
                String obj4;
                String obj5;
                // Circle fields are trimmed before checking, so a name of only spaces counts as
                // empty.
                String circleName = (v1 == null || (text4 = v1.getText()) == null || (obj4 = text4.toString()) == null || (obj5 = StringUtils.trim(obj4).toString()) == null) ? "" : obj5;
                Editable text5;
                String obj6;
                String obj7;
                String secondText = (v2 == null || (text5 = v2.getText()) == null || (obj6 = text5.toString()) == null || (obj7 = StringUtils.trim(obj6).toString()) == null) ? "" : obj7;
                Editable text6;
                String obj8;
                String obj9;
                String thirdText = (v3 == null || (text6 = v3.getText()) == null || (obj8 = text6.toString()) == null || (obj9 = StringUtils.trim(obj8).toString()) == null) ? "" : obj9;
                if (circleName.length() == 0) {
                    Toast.makeText(this.activity, "请输入圈子名称", Toast.LENGTH_SHORT).show();
                    return;
                } else if (circleName.length() < 2 || circleName.length() > 50) {
                    Toast.makeText(this.activity, "圈子名称 2-50 字", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    this.submitButton.setEnabled(false);
                    this.submitButton.setText("提交中...");
                    RuntimeHelpers.startThread(31, null, new CircleRequestTask(circleName, secondText, thirdText, this.token, this.activity, this.submitButton, this.dialog, 0));
                    return;
                }
            }
        }
    }
}
