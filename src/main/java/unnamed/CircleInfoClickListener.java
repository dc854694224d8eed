package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.veyra.CircleInfoActivity;
import com.example.veyra.TagFlowLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles every button on the circle info screen, with action selecting the behaviour. Any action
 * above 7 opens the dissolve confirmation.
 */
public final class CircleInfoClickListener implements View.OnClickListener {
    public final CircleInfoActivity activity;
    public final int action;

    public CircleInfoClickListener(CircleInfoActivity circleInfoActivity, int action) {
        this.action = action;
        this.activity = circleInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CircleInfoActivity circleInfoActivity;
        CircleInfoActivity circleInfoActivity2;
        int noneCode;
        SharedPreferences prefs;
        switch (this.action) {
            case 0:
                circleInfoActivity2 = this.activity;
                noneCode = CircleInfoActivity.noneCode;
                circleInfoActivity2.finish();
                return;
            case 1:
                circleInfoActivity2 = this.activity;
                ArrayList arrayList = circleInfoActivity2.members;
                // With no members loaded yet, a reload starts and the user is asked to retry,
                // rather than opening an empty dialog.
                if (arrayList.isEmpty()) {
                    Toast.makeText(circleInfoActivity2, "成员加载中,稍候再试", Toast.LENGTH_SHORT).show();
                    circleInfoActivity2.loadMembers();
                } else {
                    View inflate = LayoutInflater.from(circleInfoActivity2).inflate(R.layout.dialog_admin_members, (ViewGroup) null);
                    RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.adminMemberList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(circleInfoActivity2));
                    recyclerView.setAdapter(circleInfoActivity2.memberAdapter);
                    TextView textView = (TextView) inflate.findViewById(R.id.adminMemberEmpty);
                    // The list is non-empty in this branch, so the empty label starts GONE.
                    // The label is kept on the activity as tagLimitText.
                    textView.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
                    circleInfoActivity2.tagLimitText = textView;
                    AlertDialog create = new AlertDialog.Builder(circleInfoActivity2).setTitle("成员管理(" + arrayList.size() + ")").setView(inflate).setNegativeButton("关闭", null).create();
                    // The dialog is kept on the activity as well as shown.
                    circleInfoActivity2.dialog = create;
                    if (create != null) {
                        create.show();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                circleInfoActivity = this.activity;
                noneCode = CircleInfoActivity.noneCode;
                prefs = AppUtils.prefs;
                // prefs must be initialised; otherwise this throws before any request.
                if (prefs == null) {
                    KotlinRuntime.throwUninitialized("prefs");
                    throw null;
                }
                String string = prefs.getString("token", null);
                // With no stored token, the tap does nothing and gives no message.
                if (string != null) {
                    KotlinRuntime.dispatch(31, null, new CircleAdminTask(circleInfoActivity, string, 2));
                    return;
                }
                return;
            case 3:
                circleInfoActivity = this.activity;
                noneCode = CircleInfoActivity.noneCode;
                prefs = AppUtils.prefs;
                if (prefs == null) {
                    KotlinRuntime.throwUninitialized("prefs");
                    throw null;
                }
                String string2 = prefs.getString("token", null);
                if (string2 != null) {
                    // Same as action 2, except the task's final argument is 1 instead of 2.
                    KotlinRuntime.dispatch(31, null, new CircleAdminTask(circleInfoActivity, string2, 1));
                    return;
                }
                return;
            case 4:
                circleInfoActivity = this.activity;
                noneCode = CircleInfoActivity.noneCode;
                prefs = AppUtils.prefs;
                if (prefs == null) {
                    KotlinRuntime.throwUninitialized("prefs");
                    throw null;
                }
                String string3 = prefs.getString("token", null);
                if (string3 != null) {
                    CircleInfoActivity circleInfoActivity3 = circleInfoActivity;
                    // The dialog is built only when a token exists, so without one the tap does
                    // nothing.
                    float density = circleInfoActivity3.getResources().getDisplayMetrics().density;
                    LinearLayout linearLayout = new LinearLayout(circleInfoActivity3);
                    linearLayout.setOrientation(1);
                    // 24 dp side padding converted to pixels: at density 2.0 that is 48 px.
                    int padding = (int) (24 * density);
                    linearLayout.setPadding(padding, 0, padding, 0);
                    EditText editText = new EditText(circleInfoActivity3);
                    editText.setHint("圈子名(1-50 字)");
                    editText.setText(circleInfoActivity3.circleName);
                    EditText editText2 = new EditText(circleInfoActivity3);
                    // Unlike the name field, the description field starts empty.
                    editText2.setHint("圈子描述(留空 = 不修改)");
                    editText2.setMinLines(2);
                    // 48 is Gravity.TOP, so multi-line text starts at the top of the field.
                    editText2.setGravity(48);
                    linearLayout.addView(editText);
                    linearLayout.addView(editText2);
                    new AlertDialog.Builder(circleInfoActivity3).setTitle("编辑圈子资料").setView(linearLayout).setNegativeButton("取消", null).setPositiveButton("保存", new CircleDialogClickListener(editText, editText2, circleInfoActivity3, string3, 0)).show();
                    return;
                }
                return;
            case 5:
                circleInfoActivity2 = this.activity;
                final ArrayList arrayList2 = ListUtils.copyList(circleInfoActivity2.tags);
                View inflate2 = LayoutInflater.from(circleInfoActivity2).inflate(R.layout.dialog_circle_tags, (ViewGroup) circleInfoActivity2.findViewById(android.R.id.content), false);
                final TagFlowLayout tagFlowLayout = (TagFlowLayout) inflate2.findViewById(R.id.tagChipsFlow);
                CircleInfoActivity.renderTagChips((TextView) inflate2.findViewById(R.id.tagCountText), circleInfoActivity2, tagFlowLayout, arrayList2);
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(circleInfoActivity2);
                bottomSheetDialog.setContentView(inflate2);
                ((TextView) inflate2.findViewById(R.id.tagSaveBtn)).setOnClickListener(new ClickDispatcher(0, circleInfoActivity2, arrayList2, bottomSheetDialog));
                bottomSheetDialog.show();
                return;
            case 6:
                circleInfoActivity = this.activity;
                noneCode = CircleInfoActivity.noneCode;
                String[] strArr = {"所有人可发帖", "仅圈主可发帖"};
                // postPolicy is the checked item: 0 selects the first option, 1 the second.
                new AlertDialog.Builder(circleInfoActivity).setTitle("发帖权限").setSingleChoiceItems((CharSequence[]) strArr, circleInfoActivity.postPolicy, new MemberActionClickListener(circleInfoActivity, 1)).setNegativeButton("取消", null).show();
                return;
            case 7:
                CircleInfoActivity circleInfoActivity4 = this.activity;
                ArrayList arrayList3 = circleInfoActivity4.members;
                ArrayList arrayList4 = new ArrayList();
                // Every member except the current user can receive the circle
                for (Object member : arrayList3) {
                    CircleMember circleMember = (CircleMember) member;
                    int userId = circleMember.userId;
                    SharedPreferences sharedPreferences = AppUtils.prefs;
                    if (sharedPreferences == null) {
                        KotlinRuntime.throwUninitialized("prefs");
                        throw null;
                    }
                    // A member whose id is not positive is also left out. A missing user_id reads
                    // as 0.
                    if (userId != sharedPreferences.getInt("user_id", 0) && circleMember.userId > 0) {
                        arrayList4.add(circleMember);
                    }
                }
                // With no one else to pick, the member list is reloaded so a later tap may find
                // some.
                if (arrayList4.isEmpty()) {
                    Toast.makeText(circleInfoActivity4, "暂无其他成员可转让", Toast.LENGTH_SHORT).show();
                    circleInfoActivity4.loadMembers();
                    return;
                } else {
                    AlertDialog.Builder title = new AlertDialog.Builder(circleInfoActivity4).setTitle("转让给谁?");
                    ArrayList arrayList5 = new ArrayList(ListFactory.sizeHint(arrayList4));
                    Iterator it = arrayList4.iterator();
                    while (it.hasNext()) {
                        // Names follow the order of arrayList4, so a tapped index refers to the
                        // same member passed to DialogClickListener.
                        arrayList5.add(((CircleMember) it.next()).name);
                    }
                    title.setItems((CharSequence[]) arrayList5.toArray(new String[0]), new DialogClickListener(1, arrayList4, circleInfoActivity4)).show();
                    return;
                }
            default:
                circleInfoActivity = this.activity;
                noneCode = CircleInfoActivity.noneCode;
                // Dissolving happens only through the positive button; cancel just closes the
                // dialog.
                new AlertDialog.Builder(circleInfoActivity).setTitle("解散圈子").setMessage("确定解散「" + circleInfoActivity.circleName + "」吗?\n\n解散后圈子和全部帖子(含楼层、点赞、收藏)将被永久删除,无法恢复!\n所有成员都会收到解散通知。").setNegativeButton("取消", null).setPositiveButton("确定解散", new MemberActionClickListener(circleInfoActivity, 0)).show();
                return;
        }
    }
}
