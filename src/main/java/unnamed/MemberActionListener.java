/*
 * A dialog button listener that acts on one circle member, with the action set by the tag. Tags 0
 * and 1 ask the activity to send a kick or blacklist action for the member. Any other tag reads
 * the saved login token and, if there is one, starts a non-daemon background thread running
 * TaskRunner2 with the activity, member and token.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.example.veyra.CircleInfoActivity;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MemberActionListener implements DialogInterface.OnClickListener {
    public final int tag;
    public final CircleInfoActivity activity;
    public final CircleMember member;

    public MemberActionListener(CircleInfoActivity circleInfoActivity, CircleMember member, int i) {
        this.tag = i;
        this.activity = circleInfoActivity;
        this.member = member;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.tag) {
            case 0:
                CircleMember kickTarget = this.member;
                CircleInfoActivity circleInfoActivity = this.activity;
                circleInfoActivity.sendAction("kick", kickTarget, 0);
                return;
            case 1:
                CircleMember blacklistTarget = this.member;
                CircleInfoActivity circleInfoActivity2 = this.activity;
                circleInfoActivity2.sendAction("blacklist", blacklistTarget, 0);
                return;
            default:
                CircleMember memberTarget = this.member;
                CircleInfoActivity circleInfoActivity3 = this.activity;
                SharedPreferences sharedPreferences = AppUtils.prefs;
                // With no stored token nothing happens, and the user gets no feedback.
                if (sharedPreferences != null) {
                    String string = sharedPreferences.getString("token", null);
                    if (string != null) {
                        ThreadsKt.thread(true, false, null, null, -1, new TaskRunner2(circleInfoActivity3, memberTarget, string));
                    }
                    return;
                }
                // This is the Kotlin lateinit guard; it throws if AppUtils.prefs was never
                // assigned.
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
        }
    }
}
