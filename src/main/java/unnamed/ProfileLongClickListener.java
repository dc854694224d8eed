package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.EditProfileActivity;

/**
 * Long press on the edit-profile background (kind 1): offers to remove the background image,
 * saved as an empty bg_url.
 */
public final class ProfileLongClickListener implements View.OnLongClickListener {
    public final EditProfileActivity activity;
    public final int kind;

    public ProfileLongClickListener(EditProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        EditProfileActivity activity = this.activity;
        // Nothing to remove without a background.
        if (activity.bgUrl.length() == 0) {
            return false;
        }
        new AlertDialog.Builder(activity).setTitle("移除背景图").setMessage("确定移除背景图吗?")
                .setPositiveButton("移除", (dialog, which) -> {
                    try {
                        activity.saveProfile(new org.json.JSONObject().put("bg_url", ""));
                    } catch (org.json.JSONException e) {
                        throw new RuntimeException(e);
                    }
                })
                .setNegativeButton("取消", null).show();
        return true;
    }
}
