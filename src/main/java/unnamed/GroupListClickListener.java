package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.GroupListActivity;

/** Group list buttons: 0 back, 1 create a group (name dialog, DialogClickHandler[2]), 2 the status line reloads the list. */
public final class GroupListClickListener implements View.OnClickListener {
    public final GroupListActivity activity;
    public final int kind;

    public GroupListClickListener(GroupListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        GroupListActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                EditText input = new EditText(activity);
                input.setHint("群聊名称");
                String token = AppUtils.prefs.getString("token", null);
                new AlertDialog.Builder(activity).setTitle("创建群聊").setView(input)
                        .setPositiveButton("创建", new DialogClickHandler(2, activity, input, token))
                        .setNegativeButton("取消", null).show();
                return;
            }
            default:
                activity.loadGroups();
        }
    }
}
