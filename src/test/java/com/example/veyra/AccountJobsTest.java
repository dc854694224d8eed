package com.example.veyra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.lookingpet.www.sl.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.ActivityUpdateTask;
import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.VeyraApi;

/** The account jobs (log in / register, recover, log out, change password, edit profile) through their screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registerThenLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.registerTab.performClick();
        login.usernameInput.setText("alice");
        login.passwordInput.setText("secret1");
        login.nicknameInput.setText("Alice");
        login.qqInput.setText("123456");
        login.sendCodeButton.performClick();
        TestServer.await(() -> login.sendCodeButton.getText().toString().endsWith("s 后重发"));
        login.emailCodeInput.setText(StubServer.lastEmailCode("123456"));
        login.submitButton.performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertEquals("Alice", AppUtils.prefs.getString("nickname", ""));

        AppUtils.clearPreferencesKeepIds();
        AppUtils.prefs.edit().putString("server_url", "http://127.0.0.1:" + server.port()).commit();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.usernameInput.setText("alice");
        again.passwordInput.setText("secret1");
        again.submitButton.performClick();
        waitForStarted(again);
        assertFalse(AppUtils.prefs.getString("token", "").isEmpty());
        assertEquals("alice", AppUtils.prefs.getString("username", ""));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        TestServer.register("bob");
        String expected = VeyraApi.postJson("/api/login", null, new JSONObject().put("username", "bob").put("password", "nope123")).message;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.usernameInput.setText("bob");
        login.passwordInput.setText("nope123");
        login.submitButton.performClick();
        TestServer.await(() -> login.statusText.getVisibility() == View.VISIBLE);
        assertEquals(expected, login.statusText.getText().toString());
        assertNull(AppUtils.prefs.getString("token", null));
    }

    @Test
    public void recoverAccount() throws Exception {
        String qq = VeyraApi.getRequest("/api/user/profile", TestServer.register("carol").getString("token")).data.getString("qq");
        RecoverAccountActivity recover = Robolectric.buildActivity(RecoverAccountActivity.class).setup().get();
        recover.qqInput.setText(qq);
        recover.sendCodeBtn.performClick();
        TestServer.await(() -> recover.sendCodeBtn.getText().toString().endsWith("s 后重发"));
        recover.codeInput.setText(StubServer.lastEmailCode(qq));
        recover.passwordInput.setText("newpass1");
        recover.submitBtn.performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted(recover).getComponent().getClassName());
        assertEquals("carol", AppUtils.prefs.getString("username", ""));
        assertTrue(VeyraApi.postJson("/api/login", null, new JSONObject().put("username", "carol").put("password", "newpass1")).isSuccess());
    }

    @Test
    public void logOut() throws Exception {
        AppUtils.saveSession(TestServer.register("dave"));
        AppUtils.prefs.edit().putString("device_id", "dev-1").putInt("last_chat_after_id", 7).apply();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        edit.findViewById(R.id.profileLogoutBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ChatForegroundService.class.getName(), shadowOf(edit).getNextStoppedService().getComponent().getClassName());
        assertNull(AppUtils.prefs.getString("token", null));
        assertEquals("dev-1", AppUtils.prefs.getString("device_id", null));
        assertEquals(7, AppUtils.prefs.getInt("last_chat_after_id", 0));
    }

    @Test
    public void changePasswordRefusesShortOne() throws Exception {
        AppUtils.saveSession(TestServer.register("erin"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.profilePasswordBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.oldPasswordInput)).setText("secret1");
        ((EditText) dialog.findViewById(R.id.newPasswordInput)).setText("abc");
        ((EditText) dialog.findViewById(R.id.confirmPasswordInput)).setText("abc");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("新密码 6-50 位", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.newPasswordInput)).setText("secret2");
        ((EditText) dialog.findViewById(R.id.confirmPasswordInput)).setText("secret2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> !dialog.isShowing());
        assertEquals("密码已修改", ShadowToast.getTextOfLatestToast());
        assertTrue(VeyraApi.postJson("/api/login", null, new JSONObject().put("username", "erin").put("password", "secret2")).isSuccess());
    }

    @Test
    public void bindQqFromThePrompt() throws Exception {
        String token = TestServer.register("gina").getString("token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The prompt the profile page shows when the server reports no QQ bound (MainActivityTask2 kind 2).
        String[] tries = {"1234", "987654321"};
        for (String qq : tries) {
            new ActivityUpdateTask(2, main, token, false).run();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            findEditText(dialog.getWindow().getDecorView()).setText(qq);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        TestServer.await(() -> "QQ 号已绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("987654321", VeyraApi.getRequest("/api/user/qq/status", token).data.optString("qq"));
    }

    @Test
    public void editProfileSavedAndReadBack() throws Exception {
        AppUtils.saveSession(TestServer.register("frank"));
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        edit.findViewById(R.id.editNickRow).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText("小方");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "已保存".equals(ShadowToast.getTextOfLatestToast()));

        ApiResponse profile = VeyraApi.getRequest("/api/user/profile", AppUtils.getToken());
        assertEquals("小方", profile.data.optString("nickname"));
        AppUtils.prefs.edit().remove("nickname").apply();
        EditProfileActivity reopened = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        TestServer.await(() -> "小方".equals(reopened.nickValue.getText().toString()));
    }

    @Test
    public void birthdayWheelOpensOnTheStoredDay() throws Exception {
        JSONObject hana = TestServer.register("hana");
        VeyraApi.postJson("/api/user/profile/update", hana.getString("token"), new JSONObject().put("birthday", "1995-07-15"));
        AppUtils.saveSession(hana);
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        TestServer.await(() -> "1995-07-15".equals(edit.birthdayValue.getText().toString()));
        edit.findViewById(R.id.editBirthdayRow).performClick();
        // The sheet's layout: header row, then the year, month and day wheels.
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        NumberPicker day = (NumberPicker) ((ViewGroup) ((ViewGroup) sheet.getChildAt(0)).getChildAt(1)).getChildAt(2);
        assertEquals(15, day.getValue());
        assertEquals(1, day.getMinValue());
        assertEquals(31, day.getMaxValue());
    }

    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static Intent waitForStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        TestServer.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
