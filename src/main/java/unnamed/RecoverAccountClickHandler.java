package unnamed;

import android.view.View;

import com.example.veyra.RecoverAccountActivity;

/**
 * Buttons of RecoverAccountActivity: 0 back, 1 send code (DispatchTask 15), any other value reset
 * the password (UploadTask 13). The results come back through ActionRunnable 23 and
 * DispatchTask2 10.
 */
public final class RecoverAccountClickHandler implements View.OnClickListener {
    public final RecoverAccountActivity activity;
    public final int action;

    public RecoverAccountClickHandler(RecoverAccountActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        RecoverAccountActivity activity = this.activity;
        String qq = activity.qqInput.getText() != null ? activity.qqInput.getText().toString().trim() : "";
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            case 1:
                if (!qq.matches("^\\d{5,15}$")) {
                    activity.showStatus("QQ 号需 5-15 位纯数字");
                    return;
                }
                activity.sendCodeBtn.setEnabled(false);
                activity.sendCodeBtn.setText("发送中…");
                Intrinsics.runInBackground(31, null, new DispatchTask(15, qq, activity));
                return;
            default: {
                String code = activity.codeInput.getText() != null ? activity.codeInput.getText().toString().trim() : "";
                String password = activity.passwordInput.getText() != null ? activity.passwordInput.getText().toString() : "";
                if (qq.length() == 0 || code.length() == 0 || password.length() == 0) {
                    activity.showStatus("请填写 QQ 号、验证码和新密码");
                    return;
                }
                if (password.length() < 6) {
                    activity.showStatus("新密码至少 6 位");
                    return;
                }
                // DispatchTask2 10 enables the button again when the reset fails.
                activity.submitBtn.setEnabled(false);
                activity.submitBtn.setText("提交中…");
                Intrinsics.runInBackground(31, null, new UploadTask(qq, code, password, activity, 13));
                return;
            }
        }
    }
}
