/*
 * Dialog click handler for CircleInfoActivity that starts a background task using the stored
 * token. Action 0 starts a CircleAdminTask. Any other action dismisses the dialog and, when the
 * clicked index differs from the activity's postPolicy, starts an ApiActionTask with that index.
 * Nothing starts when no token is stored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.example.veyra.CircleInfoActivity;

public final class MemberActionClickListener implements DialogInterface.OnClickListener {

    /**
     * 0 selects the admin branch; any other value selects the index-choice branch.
     */
    public final int actionType;

    public final CircleInfoActivity activity;

    public MemberActionClickListener(CircleInfoActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CircleInfoActivity circleInfoActivity = this.activity;
        switch (this.actionType) {
            case 0: {
                int noneCode = CircleInfoActivity.noneCode;
                SharedPreferences sharedPreferences = AppUtils.prefs;
                // prefs must be initialized before any click; a null value throws instead of
                // continuing.
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedProperty("prefs");
                    throw null;
                }
                String string = sharedPreferences.getString("token", null);
                // A missing token ends the click without any task or message.
                if (string != null) {
                    Intrinsics.startThread(31, null, new CircleAdminTask(circleInfoActivity, string, 3));
                }
                return;
            }
            default: {
                int noneCode = CircleInfoActivity.noneCode;
                // Dismissed first, so the dialog closes even when no request follows.
                dialogInterface.dismiss();
                // Choosing the index that equals postPolicy sends nothing.
                if (i != circleInfoActivity.postPolicy) {
                    SharedPreferences sharedPreferences2 = AppUtils.prefs;
                    if (sharedPreferences2 == null) {
                        Intrinsics.throwUninitializedProperty("prefs");
                        throw null;
                    }
                    String string2 = sharedPreferences2.getString("token", null);
                    if (string2 != null) {
                        Intrinsics.startThread(31, null, new ApiActionTask(circleInfoActivity, i, string2, 1));
                    }
                }
                return;
            }
        }
    }
}
