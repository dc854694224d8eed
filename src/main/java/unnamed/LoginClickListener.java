package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.veyra.LoginActivity;
import com.example.veyra.RecoverAccountActivity;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * The five buttons of LoginActivity: 0 send code, 1 forgot password, 2 login tab, 3 register tab,
 * any other value submit. Requests run on a background thread; their results come back through
 * ActionRunnable 15 (code) and UiTaskRunnable 26 (login or register).
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int action;

    public LoginClickListener(LoginActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    private static String textOf(EditText input) {
        return input.getText() != null ? input.getText().toString().trim() : "";
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                String qq = textOf(activity.qqInput);
                if (!qq.matches("^\\d{5,15}$")) {
                    activity.showStatus("QQ 号需 5-15 位纯数字");
                    return;
                }
                // Disabled until the result: ActionRunnable 15 starts the countdown or enables it.
                activity.sendCodeButton.setEnabled(false);
                activity.sendCodeButton.setText("发送中…");
                Intrinsics.runInBackground(31, null, new DispatchTask(13, qq, activity));
                return;
            }
            case 1:
                activity.startActivity(new Intent(activity, RecoverAccountActivity.class));
                return;
            case 2:
                activity.setRegisterMode(false);
                return;
            case 3:
                activity.setRegisterMode(true);
                return;
            default: {
                String username = textOf(activity.usernameInput);
                String password = activity.passwordInput.getText() != null ? activity.passwordInput.getText().toString() : "";
                if (username.length() == 0 || password.length() == 0) {
                    activity.showStatus("请输入用户名和密码");
                    return;
                }
                boolean register = activity.isRegisterMode;
                JSONObject body = new JSONObject();
                try {
                    body.put("username", username);
                    body.put("password", password);
                    if (register) {
                        String qq = textOf(activity.qqInput);
                        String code = textOf(activity.emailCodeInput);
                        if (qq.length() == 0 || code.length() == 0) {
                            activity.showStatus("请填写 QQ 号和验证码");
                            return;
                        }
                        body.put("nickname", textOf(activity.nicknameInput));
                        body.put("qq", qq);
                        body.put("code", code);
                    }
                } catch (org.json.JSONException e) {
                    throw new RuntimeException(e);
                }
                // UiTaskRunnable 26 enables the button again and restores its label.
                activity.submitButton.setEnabled(false);
                activity.submitButton.setText("请稍候…");
                String path = register ? "/api/register" : "/api/login";
                Intrinsics.runInBackground(31, null, () -> {
                    ApiResponse response = VeyraApi.postJson(path, null, body);
                    activity.runOnUiThread(new UiTaskRunnable(26, activity, response));
                    return Unit.INSTANCE;
                });
                return;
            }
        }
    }
}
