/*
 * Handles the positive-button clicks of three circle dialogs, choosing the work by kind. Kind 0
 * reads a name and description and queues an UploadTask with the token. Kind 1 turns the clicked
 * row into a member id and name, then opens a second dialog to confirm unblocking. Any other kind
 * checks a typed tag and passes it to the callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.example.veyra.CircleInfoActivity;

import java.util.ArrayList;

// Click listener shared by several dialogs; kind selects the behaviour.
public final class CircleDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Set by the caller in the general constructor: 0 and 1 are handled explicitly, and every
     * other value, including the 2 fixed by the tag constructor, runs the tag branch.
     */
    public final int kind;
    public final Object payload;
    public final CircleInfoActivity activity;
    public final Object extra;
    /**
     * Its type depends on kind: a String token for kinds 0 and 1, and a TagAddCallback for the tag
     * branch.
     */
    public final Object callback;

    /**
     * payload and extra must have the types that onClick casts them to for the given kind, or the
     * click throws ClassCastException.
     */
    public CircleDialogClickListener(Object payload, Object extra, CircleInfoActivity circleInfoActivity, String token, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.activity = circleInfoActivity;
        this.callback = token;
    }

    public CircleDialogClickListener(EditText tagInput, CircleInfoActivity circleInfoActivity, ArrayList tags, TagAddCallback tagAddCallback) {
        this.kind = 2;
        this.payload = tagInput;
        this.activity = circleInfoActivity;
        this.extra = tags;
        this.callback = tagAddCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        CircleInfoActivity circleInfoActivity = this.activity;
        Object callback = this.callback;
        Object extra = this.extra;
        Object payload = this.payload;

        switch (kind) {
            case 0: {

                EditText nameInput = (EditText) payload;
                EditText descriptionInput = (EditText) extra;
                String token = (String) callback;

                String name = JsonArrayUtil.readText(nameInput);
                String description = descriptionInput.getText().toString();
                // An empty description is sent as null instead of an empty string.
                if (StringUtils.isEmpty(description)) {
                    description = null;
                }

                CommonUtils.enqueue(31, null, new UploadTask(circleInfoActivity, name, description, token, 2));
                return;
            }
            case 1: {

                ArrayList blocked = (ArrayList) payload;
                String[] names = (String[]) extra;
                String token = (String) callback;

                // The clicked index selects from both blocked and names, so they must have the
                // same length and order.
                ObjectPair entry = (ObjectPair) blocked.get(which);
                // The id comes from the pair's first element, and " ·" is stripped from the shown
                // label to get the name used in the message.
                int memberId = ((Number) entry.first).intValue();
                String memberName = StringUtils.stripSeparator(names[which], " ·");

                // Only the positive button acts, through AdminActionListener; cancelling closes
                // the dialog and changes nothing.
                new AlertDialog.Builder(circleInfoActivity).setTitle("解除拉黑").setMessage("确定将「" + memberName + "」移出黑名单吗?对方将可重新加入本圈。").setNegativeButton("取消", (DialogInterface.OnClickListener) null).setPositiveButton("解除", new AdminActionListener(circleInfoActivity, memberId, token, memberName)).show();
                return;
            }
            default: {

                EditText tagInput = (EditText) payload;
                ArrayList tags = (ArrayList) extra;
                TagAddCallback tagAddCallback = (TagAddCallback) callback;

                String tag = JsonArrayUtil.readText(tagInput);
                // An empty tag is ignored without a message, for example "旅行" (2 chars) passes
                // when absent, an 11-char tag shows the length toast, and a tag already in the
                // list, compared with equals, shows the duplicate toast.
                if (tag.length() != 0) {
                    if (tag.length() > 10) {
                        Toast.makeText(circleInfoActivity, "单个标签最多 10 个字", Toast.LENGTH_SHORT).show();
                    } else if (tags.contains(tag)) {
                        Toast.makeText(circleInfoActivity, "标签已存在", Toast.LENGTH_SHORT).show();
                    } else {
                        tagAddCallback.invoke(tag);
                    }
                }
                return;
            }
        }
    }
}
