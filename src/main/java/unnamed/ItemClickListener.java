/*
 * Handles taps on list items in MainActivity, chosen by kind. Kind 0 opens a group chat for the
 * item if a login token is stored and otherwise shows a toast. Any other kind opens the circle
 * detail screen with no login check. Both pass the item's "id" number and the given name as intent
 * extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.example.veyra.CircleDetailActivity;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.MainActivity;

import org.json.JSONObject;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final JSONObject item;
    public final String name;

    public ItemClickListener(MainActivity mainActivity, JSONObject jSONObject, String str, int i) {
        this.kind = i;
        this.activity = mainActivity;
        this.item = jSONObject;
        this.name = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        String str = this.name;
        JSONObject jSONObject = this.item;
        Context context = this.activity;
        switch (i) {
            case 0:
                SharedPreferences sharedPreferences = AppUtils.prefs;
                // Throws if AppUtils.prefs was never initialized.
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitialized("prefs");
                    throw null;
                }
                String string = sharedPreferences.getString("token", null);
                // A stored token that is null or blank counts as logged out, and nothing is
                // opened.
                if (string != null && !StringUtils.isBlank(string)) {
                    Intent intent = new Intent(context, (Class<?>) GroupChatActivity.class);
                    // optInt returns 0 when the item has no numeric "id", so the chat would then
                    // open with group id 0.
                    intent.putExtra("group_id", jSONObject.optInt("id"));
                    intent.putExtra("group_name", str);
                    context.startActivity(intent);
                    return;
                }
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                return;
            default:
                Intent intent2 = new Intent(context, (Class<?>) CircleDetailActivity.class);
                intent2.putExtra("circle_id", jSONObject.optInt("id"));
                intent2.putExtra("circle_name", str);
                context.startActivity(intent2);
                return;
        }
    }
}
