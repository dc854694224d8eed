/*
 * Each run first checks that the target activity is neither destroyed nor finishing, and does
 * nothing otherwise, since the Runnable may run after the screen has closed. Kind 0 turns a
 * successful ApiResponse into a toast worded by the action name and reloads the member list, or
 * toasts the server message on failure. Kind 1 reads title, content and created_at from a JSON
 * object and shows them in a custom AlertDialog. Its mute button gets an ApiActionTask built from
 * the stored preferences, int and string.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.veyra.CircleInfoActivity;
import com.example.veyra.MainActivity;
import com.lookingpet.www.sl.R;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

/**
 * One Runnable for two jobs, with kind fixed by the constructor used. Kind 0 reports a circle
 * moderation result and kind 1 shows an announcement dialog. The fields hold different types for
 * each kind.
 */
public final class MultiActionRunnable implements Runnable {
    public final int kind;
    /**
     * CircleInfoActivity for kind 0, MainActivity for kind 1.
     */
    public final Object context;
    /**
     * The moderated CircleMember for kind 0, the SharedPreferences for kind 1.
     */
    public final Object extra;
    /**
     * ApiResponse for kind 0, the announcement JSONObject for kind 1.
     */
    public final Object payload;
    /**
     * The action name, such as ban or kick, for kind 0. For kind 1, a string handed on to
     * ApiActionTask.
     */
    public final Object text;
    /**
     * Ban length in days for kind 0. For kind 1, an int handed on to ApiActionTask.
     */
    public final int days;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CircleInfoActivity circleInfoActivity = (CircleInfoActivity) this.context;
                ApiResponse apiResponse = (ApiResponse) this.payload;
                String str = (String) this.text;
                CircleMember moderatedUser = (CircleMember) this.extra;
                int i = CircleInfoActivity.noneCode;
                if (!circleInfoActivity.isDestroyed() && !circleInfoActivity.isFinishing()) {
                    if (apiResponse.isSuccess()) {
                        String str2;
                        String str3 = moderatedUser.name;
                        // Switching on a String throws NullPointerException if the action name is
                        // null.
                        switch (str) {
                            case "unsetAdmin":
                                str2 = UrlBuilder.appendTwoStrings(new StringBuilder("已取消 "), str3, " 的管理员");
                                break;
                            case "ban":
                                // A positive count names the length: days 7 gives the member name
                                // followed by 7 and 天. Zero or less takes the permanent-ban
                                // wording.
                                if (this.days > 0) {
                                    StringBuilder sb = new StringBuilder("已禁言 ");
                                    sb.append(str3);
                                    sb.append(' ');
                                    sb.append(this.days);
                                    sb.append(" 天");
                                    str2 = sb.toString();
                                    break;
                                } else {
                                    StringBuilder sb = new StringBuilder("已永久禁言 ");
                                    sb.append(str3);
                                    str2 = sb.toString();
                                    break;
                                }
                            case "kick":
                                str2 = "已移出 " + str3;
                                break;
                            case "blacklist":
                                str2 = "已拉黑 " + str3;
                                break;
                            case "setAdmin":
                                str2 = UrlBuilder.appendTwoStrings(new StringBuilder("已将 "), str3, " 设为管理员");
                                break;
                            // Any other action, including an unrecognised one, gets the unban
                            // wording.
                            default:
                                str2 = UrlBuilder.appendTwoStrings(new StringBuilder("已解除 "), str3, " 的禁言");
                                break;
                        }
                        Toast.makeText(circleInfoActivity, str2, Toast.LENGTH_SHORT).show();
                        // Members are reloaded only after success, so the list shows the change. A
                        // failure leaves the list as it is.
                        circleInfoActivity.loadMembers();
                        return;
                    }
                    Toast.makeText(circleInfoActivity, apiResponse.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.context;
                JSONObject jSONObject = (JSONObject) this.payload;
                SharedPreferences sharedPreferences = (SharedPreferences) this.extra;
                String str4 = (String) this.text;
                if (!mainActivity.isDestroyed() && !mainActivity.isFinishing()) {
                    // Built before the content check, but used only by the mute button's listener.
                    ApiActionTask preferenceUpdater = new ApiActionTask(sharedPreferences, this.days, str4, 4);
                    String optString = jSONObject.optString("title", "公告");
                    String optString2 = jSONObject.optString("content", "");
                    String optString3 = jSONObject.optString("created_at", "");
                    Intrinsics.checkNotNull(optString2);
                    // Empty or missing content means no dialog is shown at all. A missing title
                    // falls back to the default passed to optString.
                    if (optString2.length() != 0) {
                        View inflate = mainActivity.getLayoutInflater().inflate(R.layout.announcement_dialog, null);
                        ((TextView) inflate.findViewById(R.id.annTitle)).setText(optString);
                        TextView textView = (TextView) inflate.findViewById(R.id.annTime);
                        Intrinsics.checkNotNull(optString3);
                        // The time label is made visible only when created_at is non-empty.
                        // Otherwise it keeps the layout's own visibility.
                        if (optString3.length() > 0) {
                            textView.setText("发布于 ".concat(optString3));
                            textView.setVisibility(View.VISIBLE);
                        }
                        ((TextView) inflate.findViewById(R.id.annContent)).setText(optString2);
                        AlertDialog create = new AlertDialog.Builder(mainActivity).setView(inflate).create();
                        Window window = create.getWindow();
                        if (window != null) {
                            // Color 0 is fully transparent, so the window draws no background of
                            // its own behind the inflated layout.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        create.show();
                        ScrollView scrollView = (ScrollView) inflate.findViewById(R.id.annScroll);
                        // Added after show(), so the listener sees the layout pass of the shown
                        // dialog.
                        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollHeightLimiter(scrollView, mainActivity));
                        // Both buttons receive the dialog, but only the mute button also receives
                        // preferenceUpdater.
                        inflate.findViewById(R.id.annOkBtn).setOnClickListener(new DialogDismissListener(create, 0));
                        inflate.findViewById(R.id.annMuteBtn).setOnClickListener(new DialogMuteListener(1, create, preferenceUpdater));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Kind 0 constructor. i becomes days and is read only for the ban action.
     */
    public MultiActionRunnable(CircleInfoActivity circleInfoActivity, ApiResponse apiResponse, String str, CircleMember moderatedUser, int i) {
        this.kind = 0;
        this.context = circleInfoActivity;
        this.payload = apiResponse;
        this.text = str;
        this.extra = moderatedUser;
        this.days = i;
    }

    /**
     * Kind 1 constructor. The int comes before the string here, the reverse of the kind 0
     * constructor.
     */
    public MultiActionRunnable(MainActivity mainActivity, JSONObject jSONObject, SharedPreferences sharedPreferences, int i, String str) {
        this.kind = 1;
        this.context = mainActivity;
        this.payload = jSONObject;
        this.extra = sharedPreferences;
        this.days = i;
        this.text = str;
    }
}
