/*
 * Posts member-list results back into a CircleInfoActivity, with mode choosing the branch. Mode 0
 * shows a read-only dialog listing the given entries. Any other mode copies the entries into the
 * activity's own member list and refreshes the adapter, both count labels, the optional
 * placeholder and an open dialog's title. Both branches do nothing once the activity is destroyed
 * or finishing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.example.veyra.CircleInfoActivity;

import java.util.ArrayList;

public final class CircleMemberUpdater implements Runnable {

    /**
     * Selects the branch in run: 0 for the dialog, any other value for the list refresh.
     */
    public final int mode;

    public final CircleInfoActivity activity;

    /**
     * Entries supplied by the caller; run only reads them, in the refresh branch by copying them
     * into the activity's list.
     */
    public final ArrayList members;

    public CircleMemberUpdater(CircleInfoActivity activity, ArrayList members, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.members = members;
    }

    @Override
    public final void run() {
        int i = mode;
        CircleInfoActivity circleInfoActivity = activity;
        switch (i) {
            case 0: {
                int noneCode = CircleInfoActivity.noneCode;
                if (!circleInfoActivity.isDestroyed() && !circleInfoActivity.isFinishing()) {
                    ArrayList m = members;
                    String msg;
                    // An empty list shows a fixed text instead of an empty body, while the title
                    // still carries the count, 0.
                    if (m.isEmpty()) {
                        msg = "\u6682\u65e0\u7981\u8a00\u8bb0\u5f55";
                    } else {
                        msg = ListUtils.joinToString(m, "\n", null, null, null, 62);
                    }
                    // The title is a fixed prefix plus the entry count in parentheses, so three
                    // entries give a title ending in (3). The button has a null listener, so it
                    // only closes the dialog.
                    new AlertDialog.Builder(circleInfoActivity).setTitle("\u7981\u8a00\u8bb0\u5f55(" + m.size() + ")").setMessage(msg).setPositiveButton("\u77e5\u9053\u4e86", null).show();
                }
                return;
            }
            default: {
                int noneCode = CircleInfoActivity.noneCode;
                boolean destroyed = circleInfoActivity.isDestroyed();
                ArrayList currentMembers = circleInfoActivity.members;
                if (!destroyed && !circleInfoActivity.isFinishing()) {
                    // Clearing and then calling addAll keeps the activity's own list instance and
                    // replaces only its contents before the adapter is told the data changed.
                    currentMembers.clear();
                    currentMembers.addAll(members);
                    circleInfoActivity.memberAdapter.notifyDataSetChanged();
                    boolean empty = currentMembers.isEmpty();
                    String str2 = "\u6682\u65e0\u6210\u5458";
                    // With 5 members the label reads 5, a space and a fixed suffix; an empty list
                    // gets the same fixed text as str2.
                    String text2 = empty ? "\u6682\u65e0\u6210\u5458" : currentMembers.size() + " \u4f4d\u6210\u5458";
                    TextView textView = circleInfoActivity.infoMemberCount;
                    // Both count labels are required: a null one throws through the
                    // uninitialized-property helper instead of being skipped.
                    if (textView == null) {
                        Intrinsics.throwUninitializedProperty("infoMemberCount");
                        throw null;
                    }
                    textView.setText(text2);
                    TextView rowView = circleInfoActivity.rowMemberCount;
                    if (rowView == null) {
                        Intrinsics.throwUninitializedProperty("rowMemberCount");
                        throw null;
                    }
                    // The row label is blank for an empty list rather than showing 0.
                    rowView.setText(currentMembers.isEmpty() ? "" : currentMembers.size() + " \u4f4d");
                    TextView textView2 = circleInfoActivity.tagLimitText;
                    if (textView2 != null) {
                        // The placeholder shows only when the list is empty.
                        textView2.setVisibility(currentMembers.isEmpty() ? View.VISIBLE : View.GONE);
                        textView2.setText(!currentMembers.isEmpty() ? "" : str2);
                    }
                    // The dialog may be null; when it is set, its title is rewritten with the new
                    // count, e.g. ending in (5).
                    AlertDialog alertDialog = circleInfoActivity.dialog;
                    if (alertDialog != null) {
                        alertDialog.setTitle("\u6210\u5458\u7ba1\u7406(" + currentMembers.size() + ")");
                    }
                }
                return;
            }
        }
    }
}
