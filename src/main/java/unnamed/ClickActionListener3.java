/*
 * A click handler whose tag decides which action runs and how the three Object slots are cast. Tag
 * 0 opens a dialog on a CircleInfoActivity with a single-line field for a new tag. Its confirm
 * button gets a listener holding the field, the activity, the tag list and a callback built from
 * the text view, flow layout and list. Any other tag starts AgentChatActivity from MainActivity
 * and passes the agent's id from the JSON object along with its name and greeting.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.veyra.AgentChatActivity;
import com.example.veyra.CircleInfoActivity;
import com.example.veyra.MainActivity;
import com.example.veyra.TagFlowLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ClickActionListener3 implements View.OnClickListener {
    public final int tag;
    public final AppCompatActivity context;
    public final Object data;
    public final Object text;
    public final Object extra;

    /**
     * The arguments are the activity, then data, text and extra in slot order, and finally the
     * tag.
     */
    public ClickActionListener3(AppCompatActivity appCompatActivity, Object obj, Object obj2, Object obj3, int i) {
        this.tag = i;
        this.context = appCompatActivity;
        this.data = obj;
        this.text = obj2;
        this.extra = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.tag) {
            case 0:
                CircleInfoActivity circleInfoActivity = (CircleInfoActivity) this.context;
                ArrayList arrayList = (ArrayList) this.data;
                TagFlowLayout tagFlowLayout = (TagFlowLayout) this.text;
                TextView textView = (TextView) this.extra;
                int i = CircleInfoActivity.noneCode;
                TagAddCallback tagAddCallback = new TagAddCallback(textView, circleInfoActivity, tagFlowLayout, arrayList);
                EditText editText = new EditText(circleInfoActivity);
                editText.setSingleLine(true);
                // The hint reads "enter a tag, at most 10 characters"; nothing here limits the
                // input length. The title and buttons read Add tag, Cancel and OK.
                editText.setHint("输入标签,最多 10 个字");
                editText.setPadding(48, 40, 48, 8);
                // Cancel has no listener, so it only dismisses the dialog.
                new AlertDialog.Builder(circleInfoActivity).setTitle("添加标签").setView(editText).setNegativeButton("取消", null).setPositiveButton("确定", new CircleDialogClickListener(editText, circleInfoActivity, arrayList, tagAddCallback)).show();
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.context;
                JSONObject jSONObject = (JSONObject) this.data;
                String str = (String) this.text;
                String str2 = (String) this.extra;
                Intent intent = new Intent(mainActivity, AgentChatActivity.class);
                // optInt puts 0 if the JSON has no usable id.
                intent.putExtra("agent_id", jSONObject.optInt("id"));
                intent.putExtra("agent_name", str);
                intent.putExtra("greeting", str2);
                mainActivity.startActivity(intent);
                return;
        }
    }
}
