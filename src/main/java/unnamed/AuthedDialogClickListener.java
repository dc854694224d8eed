/*
 * Handles a confirm-dialog click by reading the saved token from the shared preferences and, if
 * there is one, starting an ApiActionTask in the background for the stored id. Mode 0 sends the
 * task a StickerGridAdapter, and any other mode sends it a UserPostsActivity. Because target is
 * cast without a check, the object passed in must match the mode.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.example.veyra.StickerGridAdapter;
import com.example.veyra.UserPostsActivity;

public final class AuthedDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final int id;
    public final Object target;

    /**
     * The argument order differs from the field order: the first int is the id, the object is the
     * target, and the last int is the mode.
     */
    public AuthedDialogClickListener(int i, Object obj, int i2) {
        this.mode = i2;
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        Object obj = this.target;
        int i3 = this.id;
        switch (i2) {
            case 0:
                StickerGridAdapter stickerGridAdapter = (StickerGridAdapter) obj;
                SharedPreferences sharedPreferences = AppUtils.prefs;
                // AppUtils.prefs must be set before any click; if it is not, this throws instead
                // of skipping.
                if (sharedPreferences == null) {
                    RuntimeHelpers.throwUninitializedProperty("prefs");
                    throw null;
                }
                String string = sharedPreferences.getString("token", null);
                // With no stored token the click does nothing: no task starts and no message is
                // shown.
                if (string != null) {
                    RuntimeHelpers.runInBackground(31, null, new ApiActionTask(i3, string, stickerGridAdapter, 7));
                    return;
                }
                return;
            default:
                UserPostsActivity userPostsActivity = (UserPostsActivity) obj;
                SharedPreferences sharedPreferences2 = AppUtils.prefs;
                if (sharedPreferences2 == null) {
                    RuntimeHelpers.throwUninitializedProperty("prefs");
                    throw null;
                }
                String string2 = sharedPreferences2.getString("token", null);
                if (string2 != null) {
                    RuntimeHelpers.runInBackground(31, null, new ApiActionTask(i3, string2, userPostsActivity, 8));
                    return;
                }
                return;
        }
    }
}
