package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.example.veyra.CheckinActivity;
import com.example.veyra.EarningsActivity;
import com.example.veyra.EditProfileActivity;
import com.example.veyra.GroupListActivity;
import com.example.veyra.MainActivity;
import com.example.veyra.PushSettingsActivity;
import com.example.veyra.SearchActivity;
import com.example.veyra.UserListActivity;
import com.example.veyra.UserPostsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lookingpet.www.sl.R;

// Handles clicks on MainActivity's controls; action selects which one
public final class MainMenuClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    /**
     * action picks the branch in onClick; values outside 0-20 open push settings.
     */
    public MainMenuClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MainActivity mainActivity = this.activity;
        // Branches started from the more sheet close it first, before opening anything else.
        switch (i) {
            case 0:
                mainActivity.dismissMoreSheet();
                Intent intent = new Intent(mainActivity, UserPostsActivity.class);
                // This opens the same screen as cases 4 and 18; only the "mode" extra differs.
                intent.putExtra("mode", "followed");
                mainActivity.startActivity(intent);
                return;
            case 1:
                mainActivity.dismissMoreSheet();
                mainActivity.startActivity(new Intent(mainActivity, GroupListActivity.class));
                return;
            case 2:
                // Same target as case 3; only the "mode" extra tells them apart.
                Intent intent2 = new Intent(mainActivity, UserListActivity.class);
                intent2.putExtra("mode", "following");
                mainActivity.startActivity(intent2);
                return;
            case 3:
                Intent intent3 = new Intent(mainActivity, UserListActivity.class);
                intent3.putExtra("mode", "followers");
                mainActivity.startActivity(intent3);
                return;
            case 4:
                Intent intent4 = new Intent(mainActivity, UserPostsActivity.class);
                intent4.putExtra("mode", "my_posts");
                mainActivity.startActivity(intent4);
                return;
            case 5:
                // prefs must be set up before any click; if it is null, this throws instead of
                // going on.
                SharedPreferences sharedPreferences = AppUtils.prefs;
                if (sharedPreferences == null) {
                    KtUtils.throwUninitializedProperty("prefs");
                    throw null;
                }
                // A missing or blank token counts as logged out, so a toast is shown instead of
                // the dialog.
                String string = sharedPreferences.getString("token", null);
                if (string != null && !StringUtils.isBlank(string)) {
                    // The dialog buttons exist only after show, so their handling is attached in
                    // the show listener along with the token. Handler type 0 here, 1 in case 17.
                    AlertDialog create = new AlertDialog.Builder(mainActivity).setTitle("\u4fee\u6539\u5bc6\u7801").setView(R.layout.dialog_change_password).setPositiveButton("\u63d0\u4ea4", null).setNegativeButton("\u53d6\u6d88", null).create();
                    KtUtils.checkNotNullExpressionValue(create, "create(...)");
                    create.setOnShowListener(new DialogShowHandler(create, mainActivity, string, 0));
                    create.show();
                    return;
                }
                Toast.makeText(mainActivity, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                // Clear communityStale before reloading so the reload starts from a fresh state.
                mainActivity.communityStale = false;
                mainActivity.loadCommunity(false);
                return;
            case 7:
                Toast.makeText(mainActivity, "\u6b63\u5728\u68c0\u67e5\u66f4\u65b0\u2026", Toast.LENGTH_SHORT).show();
                MainActivityAction mainActivityAction = new MainActivityAction(mainActivity, 2);
                MainActivityTask mainActivityTask = new MainActivityTask(mainActivity, 2);
                // If the package lookup fails or versionName is null, the version stays an empty
                // string.
                String str = "";
                try {
                    String versionName = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionName;
                    if (versionName != null) {
                        str = versionName;
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                // The update check runs via startThread, not inline in the click; both
                // MainActivity callbacks go to the task.
                KtUtils.startThread(31, null, new TaskRunner2(7, str, mainActivityAction, mainActivityTask));
                return;
            case 8:
                AlertDialog show = new AlertDialog.Builder(mainActivity).setTitle(R.string.app_name).setMessage(R.string.about_app).setPositiveButton("\u786e\u5b9a", null).show();
                // The button can be fetched only from the shown dialog; a null button is skipped.
                TextView button = show.getButton(-1);
                if (button != null) {
                    button.setTextColor(-16777216);
                }
                return;
            case 9:
                // Cases 9-11 smooth-scroll to pages 0, 1 and 2; each throws if homeViewPager is
                // not yet set.
                ViewPager2 viewPager2 = mainActivity.homeViewPager;
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(0, true);
                    return;
                } else {
                    KtUtils.throwUninitializedProperty("homeViewPager");
                    throw null;
                }
            case 10:
                ViewPager2 viewPager22 = mainActivity.homeViewPager;
                if (viewPager22 != null) {
                    viewPager22.setCurrentItem(1, true);
                    return;
                } else {
                    KtUtils.throwUninitializedProperty("homeViewPager");
                    throw null;
                }
            case 11:
                ViewPager2 viewPager23 = mainActivity.homeViewPager;
                if (viewPager23 != null) {
                    viewPager23.setCurrentItem(2, true);
                    return;
                } else {
                    KtUtils.throwUninitializedProperty("homeViewPager");
                    throw null;
                }
            case 12:
                mainActivity.startActivity(new Intent(mainActivity, SearchActivity.class));
                return;
            case 13:
                mainActivity.startActivity(new Intent(mainActivity, EditProfileActivity.class));
                return;
            case 14:
                SharedPreferences sharedPreferences2 = AppUtils.prefs;
                if (sharedPreferences2 != null) {
                    String string2 = sharedPreferences2.getString("token", null);
                    if (string2 == null || StringUtils.isBlank(string2)) {
                        Toast.makeText(mainActivity, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Only a logged-in user reaches the picker, which is limited to image MIME
                        // types.
                        mainActivity.avatarPicker.launch("image/*");
                        return;
                    }
                } else {
                    KtUtils.throwUninitializedProperty("prefs");
                    throw null;
                }
            case 15:
                View view2 = mainActivity.profileMoreSheetView;
                if (view2 != null) {
                    // Detach the sheet view from any previous parent before showing it in a new dialog
                    ViewParent parent = view2.getParent();
                    ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (viewGroup != null) {
                        View view3 = mainActivity.profileMoreSheetView;
                        if (view3 == null) {
                            KtUtils.throwUninitializedProperty("profileMoreSheetView");
                            throw null;
                        }
                        // A view that still has a parent cannot be added to the new dialog;
                        // Android throws IllegalStateException.
                        viewGroup.removeView(view3);
                    }
                    // Dismiss any earlier sheet so only one shows, then keep the new one for
                    // dismissMoreSheet.
                    AppCompatDialog appCompatDialog = mainActivity.bottomSheet;
                    if (appCompatDialog != null) {
                        appCompatDialog.dismiss();
                    }
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mainActivity);
                    View view4 = mainActivity.profileMoreSheetView;
                    if (view4 != null) {
                        bottomSheetDialog.setContentView(view4);
                        mainActivity.bottomSheet = bottomSheetDialog;
                        bottomSheetDialog.show();
                        return;
                    }
                    KtUtils.throwUninitializedProperty("profileMoreSheetView");
                    throw null;
                }
                KtUtils.throwUninitializedProperty("profileMoreSheetView");
                throw null;
            case 16:
                mainActivity.dismissMoreSheet();
                return;
            case 17:
                mainActivity.dismissMoreSheet();
                SharedPreferences sharedPreferences3 = AppUtils.prefs;
                if (sharedPreferences3 == null) {
                    KtUtils.throwUninitializedProperty("prefs");
                    throw null;
                }
                String string3 = sharedPreferences3.getString("token", null);
                if (string3 != null && !StringUtils.isBlank(string3)) {
                    // Same login gate as case 5, but with the create-circle layout and handler
                    // type 1.
                    AlertDialog create2 = new AlertDialog.Builder(mainActivity).setTitle("\u7533\u8bf7\u5efa\u5708").setView(R.layout.dialog_create_circle).setPositiveButton("\u63d0\u4ea4", null).setNegativeButton("\u53d6\u6d88", null).create();
                    KtUtils.checkNotNullExpressionValue(create2, "create(...)");
                    create2.setOnShowListener(new DialogShowHandler(create2, mainActivity, string3, 1));
                    create2.show();
                    return;
                }
                Toast.makeText(mainActivity, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
                return;
            case 18:
                mainActivity.dismissMoreSheet();
                Intent intent5 = new Intent(mainActivity, UserPostsActivity.class);
                intent5.putExtra("mode", "my_favorites");
                mainActivity.startActivity(intent5);
                return;
            case 19:
                mainActivity.dismissMoreSheet();
                mainActivity.startActivity(new Intent(mainActivity, EarningsActivity.class));
                return;
            case 20:
                mainActivity.dismissMoreSheet();
                mainActivity.startActivity(new Intent(mainActivity, CheckinActivity.class));
                return;
            default:
                mainActivity.dismissMoreSheet();
                // Every action not matched above opens push settings.
                mainActivity.startActivity(new Intent(mainActivity, PushSettingsActivity.class));
                return;
        }
    }
}
