package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.example.veyra.EditProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Save button of the edit-profile text dialogs: field 0 bio (up to 200), 1 name (1-50), 2 location
 * (up to 100). The trimmed text goes to EditProfileActivity.saveProfile.
 */
public final class SaveFieldListener implements DialogInterface.OnClickListener {
    public final EditProfileActivity activity;
    public final EditText input;
    public final int field;

    public SaveFieldListener(EditText input, EditProfileActivity activity) {
        this(activity, input, 1);
    }

    public SaveFieldListener(EditProfileActivity activity, EditText input, int field) {
        this.activity = activity;
        this.input = input;
        this.field = field;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String text = input.getText() != null ? input.getText().toString().trim() : "";
        String key;
        switch (this.field) {
            case 0:
                if (text.length() > 200) {
                    Toast.makeText(activity, "简介最多 200 字", Toast.LENGTH_SHORT).show();
                    return;
                }
                key = "bio";
                break;
            case 1:
                if (text.length() == 0 || text.length() > 50) {
                    Toast.makeText(activity, "昵称需 1-50 位", Toast.LENGTH_SHORT).show();
                    return;
                }
                key = "nickname";
                break;
            default:
                if (text.length() > 100) {
                    Toast.makeText(activity, "所在地最多 100 字", Toast.LENGTH_SHORT).show();
                    return;
                }
                key = "location";
                break;
        }
        try {
            activity.saveProfile(new JSONObject().put(key, text));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
