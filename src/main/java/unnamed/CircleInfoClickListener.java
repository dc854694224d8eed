/*
 * Runs one of the circle settings actions on a CircleInfoActivity, chosen by the action code given
 * at construction. Code 0 closes the screen, 1 shows the member list dialog, 2 and 3 dispatch
 * CircleAdminTask work, 4 opens a form to edit the name and description, 5 opens a bottom sheet of
 * tags, 6 picks the posting policy, and 7 picks a member to take over the circle. Any other code
 * asks the user to confirm dissolving the circle. Codes 2, 3 and 4 need a saved token and do
 * nothing without one. The member-based actions call activity.loadMembers when there is nothing to
 * show.
 */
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

public final class CircleInfoClickListener implements View.OnClickListener {
    public final CircleInfoActivity activity;
    public final int action;

    /**
     * The action code is fixed at construction, so one instance serves one action.
     */
    public CircleInfoClickListener(CircleInfoActivity circleInfoActivity, int action) {
        this.action = action;
        this.activity = circleInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CircleInfoActivity circleInfoActivity;
        CircleInfoActivity activity;
        int noneCode;
        SharedPreferences prefs;
        switch (this.action) {
            case 0:
                activity = this.activity;
                noneCode = CircleInfoActivity.noneCode;
                activity.finish();
                return;
            case 1:
                activity = this.activity;
                ArrayList members = activity.members;
                // While there are no members yet, a tap only starts a load and asks the user to
                // try again; no dialog opens.
                if (members.isEmpty()) {
                    Toast.makeText(activity, "成员加载中,稍候再试", Toast.LENGTH_SHORT).show();
                    activity.loadMembers();
                } else {
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_admin_members, (ViewGroup) null);
                    RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.adminMemberList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    // The dialog reuses the activity's memberAdapter rather than creating a new
                    // one.
                    recyclerView.setAdapter(activity.memberAdapter);
                    TextView emptyLabel = (TextView) dialogView.findViewById(R.id.adminMemberEmpty);
                    // The list is non-empty in this branch, so the empty label starts GONE.
                    // The label is kept on the activity as tagLimitText.
                    emptyLabel.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
                    activity.tagLimitText = emptyLabel;
                    // The title ends with the member count in parentheses, so 12 members show as
                    // (12); the close button only dismisses.
                    AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("成员管理(" + members.size() + ")").setView(dialogView).setNegativeButton("关闭", null).create();
                    // The new dialog is stored on activity.dialog, replacing any earlier
                    // reference.
                    activity.dialog = dialog;
                    if (dialog != null) {
                        dialog.show();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                circleInfoActivity = this.activity;
                noneCode = CircleInfoActivity.noneCode;
                prefs = AppUtils.prefs;
                if (prefs == null) {
                    KotlinRuntime.throwUninitialized("prefs");
                    throw null;
                }
                // Admin requests need the saved token; if it is missing the tap is silently
                // ignored.
                String bansToken = prefs.getString("token", null);
                if (bansToken != null) {
                    // Codes 2 and 3 both dispatch a CircleAdminTask; only its last argument
                    // differs, 2 here and 1 for code 3.
                    KotlinRuntime.dispatch(31, null, new CircleAdminTask(circleInfoActivity, bansToken, 2));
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
                String blacklistToken = prefs.getString("token", null);
                if (blacklistToken != null) {
                    KotlinRuntime.dispatch(31, null, new CircleAdminTask(circleInfoActivity, blacklistToken, 1));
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
                String profileToken = prefs.getString("token", null);
                if (profileToken != null) {
                    CircleInfoActivity circleInfo = circleInfoActivity;
                    // The padding is 24 density-independent pixels converted to pixels; at a
                    // density of 2.0 that gives 48 pixels on the left and right.
                    float density = circleInfo.getResources().getDisplayMetrics().density;
                    LinearLayout form = new LinearLayout(circleInfo);
                    form.setOrientation(1);
                    int padding = (int) (24 * density);
                    form.setPadding(padding, 0, padding, 0);
                    EditText nameInput = new EditText(circleInfo);
                    nameInput.setHint("圈子名(1-50 字)");
                    // The name field starts with the current circle name, while the description
                    // field starts empty.
                    nameInput.setText(circleInfo.circleName);
                    EditText descriptionInput = new EditText(circleInfo);
                    descriptionInput.setHint("圈子描述(留空 = 不修改)");
                    descriptionInput.setMinLines(2);
                    descriptionInput.setGravity(48);
                    form.addView(nameInput);
                    form.addView(descriptionInput);
                    // The save listener receives both inputs, the activity and the token, so it
                    // can read the typed values when pressed.
                    new AlertDialog.Builder(circleInfo).setTitle("编辑圈子资料").setView(form).setNegativeButton("取消", null).setPositiveButton("保存", new CircleDialogClickListener(nameInput, descriptionInput, circleInfo, profileToken, 0)).show();
                    return;
                }
                return;
            case 5:
                activity = this.activity;
                // The sheet renders and saves the list returned by ListUtils.copyList, not
                // activity.tags itself.
                final ArrayList tags = ListUtils.copyList(activity.tags);
                // Inflating against the content view with attachToRoot false gives the sheet
                // layout proper parameters without adding it to the activity.
                View sheetView = LayoutInflater.from(activity).inflate(R.layout.dialog_circle_tags, (ViewGroup) activity.findViewById(android.R.id.content), false);
                final TagFlowLayout tagFlowLayout = (TagFlowLayout) sheetView.findViewById(R.id.tagChipsFlow);
                CircleInfoActivity.renderTagChips((TextView) sheetView.findViewById(R.id.tagCountText), activity, tagFlowLayout, tags);
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
                bottomSheetDialog.setContentView(sheetView);
                ((TextView) sheetView.findViewById(R.id.tagSaveBtn)).setOnClickListener(new ClickDispatcher(0, activity, tags, bottomSheetDialog));
                bottomSheetDialog.show();
                return;
            case 6:
                circleInfoActivity = this.activity;
                noneCode = CircleInfoActivity.noneCode;
                String[] options = {"所有人可发帖", "仅圈主可发帖"};
                // postPolicy is the checked item: 0 selects the first option, 1 the second.
                new AlertDialog.Builder(circleInfoActivity).setTitle("发帖权限").setSingleChoiceItems((CharSequence[]) options, circleInfoActivity.postPolicy, new MemberActionClickListener(circleInfoActivity, 1)).setNegativeButton("取消", null).show();
                return;
            case 7:
                CircleInfoActivity screen = this.activity;
                ArrayList allMembers = screen.members;
                ArrayList candidates = new ArrayList();
                // Every member except the current user can receive the circle
                for (Object member : allMembers) {
                    CircleMember circleMember = (CircleMember) member;
                    int userId = circleMember.userId;
                    SharedPreferences sharedPreferences = AppUtils.prefs;
                    if (sharedPreferences == null) {
                        KotlinRuntime.throwUninitialized("prefs");
                        throw null;
                    }
                    // The current user's id comes from prefs and defaults to 0; members with that
                    // id or with a non-positive id are skipped. For example, with member ids 5, 7
                    // and 0 and user 5, only 7 remains.
                    if (userId != sharedPreferences.getInt("user_id", 0) && circleMember.userId > 0) {
                        candidates.add(circleMember);
                    }
                }
                // An empty candidate list shows a toast and reloads the members instead of showing
                // an empty picker.
                if (candidates.isEmpty()) {
                    Toast.makeText(screen, "暂无其他成员可转让", Toast.LENGTH_SHORT).show();
                    screen.loadMembers();
                    return;
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(screen).setTitle("转让给谁?");
                    ArrayList candidateNames = new ArrayList(ListFactory.sizeHint(candidates));
                    Iterator it = candidates.iterator();
                    while (it.hasNext()) {
                        // Names follow the order of candidates, so a tapped index refers to the
                        // same member passed to DialogClickListener.
                        candidateNames.add(((CircleMember) it.next()).name);
                    }
                    builder.setItems((CharSequence[]) candidateNames.toArray(new String[0]), new DialogClickListener(1, candidates, screen)).show();
                    return;
                }
            default:
                circleInfoActivity = this.activity;
                noneCode = CircleInfoActivity.noneCode;
                // Codes outside 0 to 7 land here. The positive button hands off to
                // MemberActionClickListener with code 0, the same listener type that the policy
                // dialog uses with code 1.
                new AlertDialog.Builder(circleInfoActivity).setTitle("解散圈子").setMessage("确定解散「" + circleInfoActivity.circleName + "」吗?\n\n解散后圈子和全部帖子(含楼层、点赞、收藏)将被永久删除,无法恢复!\n所有成员都会收到解散通知。").setNegativeButton("取消", null).setPositiveButton("确定解散", new MemberActionClickListener(circleInfoActivity, 0)).show();
                return;
        }
    }
}
