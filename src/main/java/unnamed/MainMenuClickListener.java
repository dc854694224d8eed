/*
 * Routes each click on MainActivity controls to one action, chosen by the integer fixed at
 * construction. An action may open another activity with a mode extra, switch the home pager tab,
 * show a dialog or bottom sheet, start an update check or reload the community feed. Actions that
 * need a login first read the token from AppUtils.prefs, and show a toast instead when it is null
 * or blank. Several actions close the more sheet through dismissMoreSheet before leaving the
 * screen.
 */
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

    /**
     * Every branch reads or calls into this activity, and the listener keeps a strong reference to
     * it for as long as the listener lives.
     */
    public final MainActivity activity;
    /**
     * Selects the branch in onClick: values 0 to 20 have their own cases, and any other value
     * falls through to the push settings screen.
     */
    public final int action;

    public MainMenuClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MainActivity mainActivity = this.activity;
        switch (action) {
            // Actions 0, 1 and 17 to 21 close the more sheet before starting the next screen;
            // action 16 only closes it.
            case 0:
                mainActivity.dismissMoreSheet();
                Intent intent = new Intent(mainActivity, UserPostsActivity.class);
                intent.putExtra("mode", "followed");
                mainActivity.startActivity(intent);
                return;
            case 1:
                mainActivity.dismissMoreSheet();
                mainActivity.startActivity(new Intent(mainActivity, GroupListActivity.class));
                return;
            case 2:
                // Actions 2 to 4 start their screen without touching the more sheet, and differ
                // only in the target activity and the mode extra.
                Intent followingIntent = new Intent(mainActivity, UserListActivity.class);
                followingIntent.putExtra("mode", "following");
                mainActivity.startActivity(followingIntent);
                return;
            case 3:
                Intent followersIntent = new Intent(mainActivity, UserListActivity.class);
                followersIntent.putExtra("mode", "followers");
                mainActivity.startActivity(followersIntent);
                return;
            case 4:
                Intent myPostsIntent = new Intent(mainActivity, UserPostsActivity.class);
                myPostsIntent.putExtra("mode", "my_posts");
                mainActivity.startActivity(myPostsIntent);
                return;
            case 5:
                // Change-password flow. A null AppUtils.prefs is reported as an uninitialized
                // property rather than treated as logged out; a null or blank token shows the
                // toast below instead of the dialog.
                SharedPreferences prefs = AppUtils.prefs;
                if (prefs == null) {
                    KtUtils.throwUninitializedProperty("prefs");
                    throw null;
                }
                String token = prefs.getString("token", null);
                if (token != null && !StringUtils.isBlank(token)) {
                    // The buttons are built with null listeners; the token and mode 0 go to
                    // DialogShowHandler, which runs once the dialog is shown, when its buttons
                    // exist.
                    AlertDialog passwordDialog = new AlertDialog.Builder(mainActivity).setTitle("\u4fee\u6539\u5bc6\u7801").setView(R.layout.dialog_change_password).setPositiveButton("\u63d0\u4ea4", null).setNegativeButton("\u53d6\u6d88", null).create();
                    KtUtils.checkNotNullExpressionValue(passwordDialog, "create(...)");
                    passwordDialog.setOnShowListener(new DialogShowHandler(passwordDialog, mainActivity, token, 0));
                    passwordDialog.show();
                    return;
                }
                Toast.makeText(mainActivity, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                mainActivity.communityStale = false;
                mainActivity.loadCommunity(false);
                return;
            case 7:
                // Update check: the installed versionName and two callbacks, onUpdate and
                // onNoUpdate, are handed to a TaskRunner2, which KtUtils.startThread starts.
                Toast.makeText(mainActivity, "\u6b63\u5728\u68c0\u67e5\u66f4\u65b0\u2026", Toast.LENGTH_SHORT).show();
                MainActivityAction onUpdate = new MainActivityAction(mainActivity, 2);
                MainActivityTask onNoUpdate = new MainActivityTask(mainActivity, 2);
                // Stays empty when the package lookup throws or versionName is null, so the task
                // always gets a non-null version string.
                String currentVersion = "";
                try {
                    String versionName = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionName;
                    if (versionName != null) {
                        currentVersion = versionName;
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                KtUtils.startThread(31, null, new TaskRunner2(7, currentVersion, onUpdate, onNoUpdate));
                return;
            case 8:
                // show() comes before getButton because a dialog's buttons are only available once
                // it has been shown.
                AlertDialog aboutDialog = new AlertDialog.Builder(mainActivity).setTitle(R.string.app_name).setMessage(R.string.about_app).setPositiveButton("\u786e\u5b9a", null).show();
                // -1 is DialogInterface.BUTTON_POSITIVE; the null check covers a dialog that has
                // no such button.
                TextView button = aboutDialog.getButton(-1);
                if (button != null) {
                    // As an ARGB int, -16777216 is 0xFF000000, which is opaque black.
                    button.setTextColor(-16777216);
                }
                return;
            case 9:
                // Actions 9, 10 and 11 move the home pager to pages 0, 1 and 2 with smooth
                // scrolling; a null homeViewPager is reported as an uninitialized property.
                ViewPager2 hotTabPager = mainActivity.homeViewPager;
                if (hotTabPager != null) {
                    hotTabPager.setCurrentItem(0, true);
                    return;
                } else {
                    KtUtils.throwUninitializedProperty("homeViewPager");
                    throw null;
                }
            case 10:
                ViewPager2 newTabPager = mainActivity.homeViewPager;
                if (newTabPager != null) {
                    newTabPager.setCurrentItem(1, true);
                    return;
                } else {
                    KtUtils.throwUninitializedProperty("homeViewPager");
                    throw null;
                }
            case 11:
                ViewPager2 followTabPager = mainActivity.homeViewPager;
                if (followTabPager != null) {
                    followTabPager.setCurrentItem(2, true);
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
                SharedPreferences avatarPrefs = AppUtils.prefs;
                if (avatarPrefs != null) {
                    String avatarToken = avatarPrefs.getString("token", null);
                    if (avatarToken == null || StringUtils.isBlank(avatarToken)) {
                        Toast.makeText(mainActivity, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        mainActivity.avatarPicker.launch("image/*");
                        return;
                    }
                } else {
                    KtUtils.throwUninitializedProperty("prefs");
                    throw null;
                }
            case 15:
                // Action 15 reuses the single profileMoreSheetView in a new BottomSheetDialog on
                // every press.
                View sheetView = mainActivity.profileMoreSheetView;
                if (sheetView != null) {
                    // Detach the sheet view from any previous parent before showing it in a new dialog
                    ViewParent parent = sheetView.getParent();
                    // A View can have only one parent, so adding it to the new dialog while it is
                    // still attached would throw IllegalStateException.
                    ViewGroup oldParent = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (oldParent != null) {
                        View childToRemove = mainActivity.profileMoreSheetView;
                        if (childToRemove == null) {
                            KtUtils.throwUninitializedProperty("profileMoreSheetView");
                            throw null;
                        }
                        oldParent.removeView(childToRemove);
                    }
                    // Any sheet opened earlier is dismissed before the new one replaces it in
                    // bottomSheet, so at most one sheet from this path is showing.
                    AppCompatDialog previousSheet = mainActivity.bottomSheet;
                    if (previousSheet != null) {
                        previousSheet.dismiss();
                    }
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mainActivity);
                    View contentView = mainActivity.profileMoreSheetView;
                    if (contentView != null) {
                        bottomSheetDialog.setContentView(contentView);
                        // Kept in bottomSheet so that a later press of action 15 can dismiss it.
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
                // Create-circle flow, run the same way as action 5: the same token check and
                // toast, but with the create-circle layout and DialogShowHandler mode 1.
                SharedPreferences circlePrefs = AppUtils.prefs;
                if (circlePrefs == null) {
                    KtUtils.throwUninitializedProperty("prefs");
                    throw null;
                }
                String circleToken = circlePrefs.getString("token", null);
                if (circleToken != null && !StringUtils.isBlank(circleToken)) {
                    AlertDialog circleDialog = new AlertDialog.Builder(mainActivity).setTitle("\u7533\u8bf7\u5efa\u5708").setView(R.layout.dialog_create_circle).setPositiveButton("\u63d0\u4ea4", null).setNegativeButton("\u53d6\u6d88", null).create();
                    KtUtils.checkNotNullExpressionValue(circleDialog, "create(...)");
                    circleDialog.setOnShowListener(new DialogShowHandler(circleDialog, mainActivity, circleToken, 1));
                    circleDialog.show();
                    return;
                }
                Toast.makeText(mainActivity, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
                return;
            case 18:
                mainActivity.dismissMoreSheet();
                Intent favoritesIntent = new Intent(mainActivity, UserPostsActivity.class);
                favoritesIntent.putExtra("mode", "my_favorites");
                mainActivity.startActivity(favoritesIntent);
                return;
            case 19:
                mainActivity.dismissMoreSheet();
                mainActivity.startActivity(new Intent(mainActivity, EarningsActivity.class));
                return;
            case 20:
                mainActivity.dismissMoreSheet();
                mainActivity.startActivity(new Intent(mainActivity, CheckinActivity.class));
                return;
            // Action 21 and any value not listed above land here.
            default:
                mainActivity.dismissMoreSheet();
                mainActivity.startActivity(new Intent(mainActivity, PushSettingsActivity.class));
                return;
        }
    }
}
