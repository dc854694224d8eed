package unnamed;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.example.veyra.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Kind 0 (token, activity, shown avatar): reads GET /api/user/profile into the session prefs and
 * binds the profile header again when any shown value changed. Kind 1 (qq, token, activity): binds
 * the QQ number (POST /api/user/qq/bind) and tells the result.
 */
public final class ProfileSyncTask implements Function0 {
    public final int kind;
    public final String token;
    public final MainActivity activity;
    public final String value;

    public ProfileSyncTask(String token, MainActivity activity, String avatar) {
        this.kind = 0;
        this.token = token;
        this.activity = activity;
        this.value = avatar;
    }

    public ProfileSyncTask(String qq, String token, MainActivity activity) {
        this.kind = 1;
        this.token = token;
        this.activity = activity;
        this.value = qq;
    }

    @Override
    public final Object invoke() {
        try {
            MainActivity activity = this.activity;
            if (this.kind == 0) {
                ApiResponse response = VeyraApi.getRequest("/api/user/profile", token);
                JSONObject data = response.data;
                if (!response.isSuccess() || data == null) {
                    return Unit.INSTANCE;
                }
                SharedPreferences prefs = AppUtils.prefs;
                String nickname = data.optString("nickname", "");
                String avatar = data.optString("avatar", "");
                String bgUrl = data.optString("bg_url", "");
                int exp = data.optInt("exp", 0);
                boolean changed = !avatar.equals(value)
                        || !nickname.equals(prefs.getString("nickname", ""))
                        || !bgUrl.equals(prefs.getString("bg_url", ""))
                        || exp != prefs.getInt("exp", 0);
                prefs.edit()
                        .putString("nickname", nickname)
                        .putString("avatar", avatar)
                        .putString("bg_url", bgUrl)
                        .putInt("level", data.optInt("level", 1))
                        .putInt("exp", exp)
                        .apply();
                if (changed) {
                    activity.runOnUiThread(() -> {
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            activity.bindProfile();
                        }
                    });
                }
                return Unit.INSTANCE;
            }
            ApiResponse response = VeyraApi.postJson("/api/user/qq/bind", token, new JSONObject().put("qq", value));
            activity.runOnUiThread(() -> Toast.makeText(activity,
                    response.isSuccess() ? "QQ 号已绑定" : (response.message.length() == 0 ? "绑定失败" : response.message), Toast.LENGTH_SHORT).show());
            return Unit.INSTANCE;
        } catch (org.json.JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
