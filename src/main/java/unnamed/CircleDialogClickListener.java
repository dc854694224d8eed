package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.example.veyra.CircleInfoActivity;

import java.util.ArrayList;

// Click listener shared by several dialogs; kind selects the behaviour.
public final class CircleDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object payload;
    public final CircleInfoActivity activity;
    public final Object extra;
    public final Object callback;

    /**
     * Used for kinds 0 and 1; the argument types must match the casts onClick applies for that
     * kind.
     */
    public CircleDialogClickListener(Object obj, Object obj2, CircleInfoActivity circleInfoActivity, String str, int i) {
        this.kind = i;
        this.payload = obj;
        this.extra = obj2;
        this.activity = circleInfoActivity;
        this.callback = str;
    }

    /**
     * Kind 2 is the tag input; any kind other than 0 or 1 takes the default branch.
     */
    public CircleDialogClickListener(EditText et, CircleInfoActivity circleInfoActivity, ArrayList arrayList, TagAddCallback tagAddCallback) {
        this.kind = 2;
        this.payload = et;
        this.activity = circleInfoActivity;
        this.extra = arrayList;
        this.callback = tagAddCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int i2 = this.kind;
        CircleInfoActivity circleInfoActivity = this.activity;
        Object obj = this.callback;
        Object obj2 = this.extra;
        Object obj3 = this.payload;

        switch (i2) {
            case 0: {

                EditText editText = (EditText) obj3;
                EditText editText2 = (EditText) obj2;
                String str = (String) obj;

                String string = JsonArrayUtil.readText(editText);
                String description = editText2.getText().toString();
                // When StringUtils.isEmpty accepts the description, it is sent as null instead of
                // as text.
                if (StringUtils.isEmpty(description)) {
                    description = null;
                }

                CommonUtils.enqueue(31, null, new UploadTask(circleInfoActivity, string, description, str, 2));
                return;
            }
            case 1: {

                ArrayList arrayList = (ArrayList) obj3;
                String[] names = (String[]) obj2;
                String str3 = (String) obj;

                // The clicked index selects from both arrayList and names, so they must have the
                // same length and order.
                ObjectPair objectPair = (ObjectPair) arrayList.get(i);
                int intValue = ((Number) objectPair.first).intValue();
                // The " ·" separator is removed from the name before it goes into the confirmation
                // message.
                String str4 = StringUtils.stripSeparator(names[i], " ·");

                new AlertDialog.Builder(circleInfoActivity).setTitle("解除拉黑").setMessage("确定将「" + str4 + "」移出黑名单吗?对方将可重新加入本圈。").setNegativeButton("取消", (DialogInterface.OnClickListener) null).setPositiveButton("解除", new AdminActionListener(circleInfoActivity, intValue, str3, str4)).show();
                return;
            }
            default: {

                EditText editText3 = (EditText) obj3;
                ArrayList arrayList2 = (ArrayList) obj2;
                TagAddCallback tagAddCallback2 = (TagAddCallback) obj;

                String string2 = JsonArrayUtil.readText(editText3);
                // Empty input is ignored without a message; length counts UTF-16 units, so over 10
                // is rejected, then duplicates, and only a new tag reaches the callback.
                if (string2.length() != 0) {
                    if (string2.length() > 10) {
                        Toast.makeText(circleInfoActivity, "单个标签最多 10 个字", Toast.LENGTH_SHORT).show();
                    } else if (arrayList2.contains(string2)) {
                        Toast.makeText(circleInfoActivity, "标签已存在", Toast.LENGTH_SHORT).show();
                    } else {
                        tagAddCallback2.invoke(string2);
                    }
                }
                return;
            }
        }
    }
}
