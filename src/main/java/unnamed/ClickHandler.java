/*
 * Click listener that runs one of four actions, chosen by mode and fixed by whichever constructor
 * built it. Mode 0 saves a gender picked from a bottom sheet and closes the sheet. Mode 1 tells
 * single taps from double taps on a group message. Mode 2 removes an overlay view and opens a chat
 * with userId, and any other mode opens a user profile from a post detail screen. The target,
 * argument and extra fields are cast per mode in onClick, so they must hold the types that branch
 * expects or a ClassCastException is thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import com.example.veyra.ChatActivity;
import com.example.veyra.EditProfileActivity;
import com.example.veyra.GroupMsgAdapter;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.UserActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Sets mode 0; here userId is not a user id but the index of the chosen entry in genders, read
     * in onClick.
     */
    public ClickHandler(EditProfileActivity activity, int[] genders, int userId, BottomSheetDialog dialog) {
        this.mode = 0;
        this.target = activity;
        this.argument = genders;
        this.userId = userId;
        this.extra = dialog;
    }

    /**
     * Sets any mode. For mode 1, target, argument and extra must be the message, the adapter and a
     * ResponseHandler; for modes other than 0 to 2 they must be the post detail screen and the
     * nickname and avatar strings.
     */
    public ClickHandler(int userId, int mode, Object target, Object argument, Object extra) {
        this.mode = mode;
        this.userId = userId;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Sets mode 2; extra is the Context used both to build and to start the chat intent.
     */
    public ClickHandler(WindowManager windowManager, View view, Context context, int userId) {
        this.mode = 2;
        this.target = windowManager;
        this.argument = view;
        this.extra = context;
        this.userId = userId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            switch (this.mode) {
                case 0:
                    EditProfileActivity activity = (EditProfileActivity) this.target;
                    int[] genders = (int[]) this.argument;
                    BottomSheetDialog dialog = (BottomSheetDialog) this.extra;
                    // genders[userId] throws ArrayIndexOutOfBoundsException when the index is
                    // outside the array, and the catch below rethrows it.
                    JSONObject profileUpdate = new JSONObject().put("gender", genders[this.userId]);
                    Intrinsics.checkNotNullExpressionValue(profileUpdate, "put(...)");
                    activity.saveProfile(profileUpdate);
                    // Dismissed only after saveProfile returns, so an exception from saving leaves
                    // the sheet open.
                    dialog.dismiss();
                    return;
                case 1:
                    JSONObject message = (JSONObject) this.target;
                    GroupMsgAdapter adapter = (GroupMsgAdapter) this.argument;
                    ResponseHandler pendingTap = (ResponseHandler) this.extra;
                    // Taps are ignored when the message id is not positive and for messages whose
                    // sender_type is 1.
                    if (this.userId > 0 && message.optInt("sender_type", 0) != 1) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // lastTappedId holds the id of the last tapped message. It is reset to 0
                        // after a double tap, so a third tap starts over.
                        int lastTappedId = adapter.lastTappedId;
                        Handler handler = adapter.mainHandler;
                        // A second tap on the same item within 300 ms counts as a double tap
                        if (lastTappedId == this.userId && uptimeMillis - adapter.lastTimestamp < 300) {
                            adapter.lastTappedId = 0;
                            // Cancelling the queued runnable stops the single-tap action from also
                            // running after a double tap.
                            Runnable scheduled = adapter.dialogHolder;
                            if (scheduled != null) {
                                handler.removeCallbacks(scheduled);
                            }
                            adapter.dialogHolder = null;
                            // Example: a tap on id 7 at 1000 ms stores 7 and 1000 and posts
                            // pendingTap for 1300. A second tap at 1200 comes 200 ms later, so the
                            // queued run is removed and recallCallback gets the message. A tap at
                            // 1400 instead is 400 ms later, so it starts a fresh single tap.
                            GroupChatCallback groupChatCallback = adapter.recallCallback;
                            if (groupChatCallback != null) {
                                groupChatCallback.invoke(message);
                            }
                        } else {
                            adapter.lastTappedId = this.userId;
                            adapter.lastTimestamp = uptimeMillis;
                            // Any earlier queued tap, possibly for another message, is cancelled
                            // first, so at most one single-tap action waits in dialogHolder.
                            Runnable previous = adapter.dialogHolder;
                            if (previous != null) {
                                handler.removeCallbacks(previous);
                            }
                            adapter.dialogHolder = pendingTap;
                            // pendingTap runs only if no matching second tap arrives within 300
                            // ms.
                            handler.postDelayed(pendingTap, 300L);
                        }
                        return;
                    }
                    return;
                case 2:
                    WindowManager windowManager = (WindowManager) this.target;
                    View overlayView = (View) this.argument;
                    Context context = (Context) this.extra;
                    try {
                        // Failures are swallowed, so an error removing the overlay does not stop
                        // the chat from opening.
                        windowManager.removeView(overlayView);
                    } catch (Exception ignored) {
                    }
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("user_id", this.userId);
                    intent.putExtra("nickname", "新私信");
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                    return;
                default:
                    PostDetailActivity postDetailActivity = (PostDetailActivity) this.target;
                    String nickname = (String) this.argument;
                    String avatar = (String) this.extra;
                    // Without a positive userId no profile is opened.
                    if (this.userId > 0) {
                        Intent profileIntent = new Intent(postDetailActivity, UserActivity.class);
                        profileIntent.putExtra("user_id", this.userId);
                        profileIntent.putExtra("nickname", nickname);
                        profileIntent.putExtra("avatar", avatar);
                        postDetailActivity.startActivity(profileIntent);
                        return;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final int mode;
    public final Object target;
    public final Object argument;
    public final Object extra;
    /**
     * Its meaning depends on mode: the gender index in mode 0, the tapped message's id in mode 1,
     * and the user to open in the other modes.
     */
    public final int userId;
}
