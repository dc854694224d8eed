/*
 * Hosts the account-recovery form with QQ number, code and new-password inputs, plus a send-code
 * button, a submit button and a status line. The three clicks go to RecoverAccountClickHandler
 * with indices 0 to 2. tickCountdown drives a once-per-second resend countdown on a main-looper
 * Handler using countdownSeconds. showStatus reveals messages on the status line.
 */
package com.example.veyra;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.lookingpet.www.sl.R;

import unnamed.RecoverAccountClickHandler;

/**
 * 找回账号 Activity：输入 QQ 号、验证码与新密码，发送验证码并提交重置。
 */
public final class RecoverAccountActivity extends AppCompatActivity {
    public static final int ZERO_CODE = 0;

    public TextInputEditText qqInput;
    public TextInputEditText codeInput;
    public TextInputEditText passwordInput;
    public TextView sendCodeBtn;
    public TextView submitBtn;
    public TextView statusText;

    /**
     * Bound to the main looper so countdown ticks run on the UI thread and can touch the button
     * directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Must be set above zero before tickCountdown is called. Each tick lowers it by one.
     */
    public int countdownSeconds = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_account);

        findViewById(R.id.recoverBackBtn).setOnClickListener(new RecoverAccountClickHandler(this, 0));

        qqInput = findViewById(R.id.recoverQqInput);
        codeInput = findViewById(R.id.recoverCodeInput);
        passwordInput = findViewById(R.id.recoverPasswordInput);
        sendCodeBtn = findViewById(R.id.recoverSendCodeBtn);
        submitBtn = findViewById(R.id.recoverSubmitBtn);
        statusText = findViewById(R.id.recoverStatusText);

        // 发送验证码
        sendCodeBtn.setOnClickListener(new RecoverAccountClickHandler(this, 1));

        // 提交重置
        submitBtn.setOnClickListener(new RecoverAccountClickHandler(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending tick, so no countdown callback runs after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The label is shown before the decrement. Starting from 2, it shows "2s", then "1s" one
     * second later, and after another second it re-enables the button with the resend text. In
     * general, N seconds pass before the button is re-enabled. It stops early if the activity is
     * finishing or destroyed.
     */
    public final void tickCountdown() {
        if (isDestroyed() || isFinishing()) return;
        if (countdownSeconds <= 0) {
            sendCodeBtn.setEnabled(true);
            sendCodeBtn.setText("重新发送");
            return;
        }
        sendCodeBtn.setText(countdownSeconds + "s 后重发");
        countdownSeconds--;
        handler.postDelayed(() -> tickCountdown(), 1000L);
    }

    public final void showStatus(String message) {
        statusText.setText(message);
        // Visibility is set on every call, so a message appears even if the view was hidden
        // before.
        statusText.setVisibility(View.VISIBLE);
    }
}
