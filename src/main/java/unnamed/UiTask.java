/*
 * Carries the arguments of one of three UI follow-ups and runs the one picked by the constructor
 * that built it. The three are: sending a chat message on a new thread, showing a group chat
 * banner, or updating a post detail screen once an ApiResponse arrives. Fields are typed Object
 * and cast back in run, so each constructor's argument slots must match the casts of its case. The
 * chat and post cases do nothing once their activity is destroyed or finishing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.veyra.ChatActivity;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.VeyraApp;
import com.lookingpet.www.sl.R;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class UiTask implements Runnable {
    public final int taskType;
    public final Activity activity;
    public final int amount;
    public final Object text;
    public final Object item;
    public final Object payload;
    public final Object context;

    /**
     * Builds task type 1; item must hold a String and text must be non-null when run executes.
     */
    public UiTask(Activity activity, int amount, String text, BitmapHolder item, String payload, VeyraApp context) {
        this.taskType = 1;
        this.activity = activity;
        this.amount = amount;
        this.text = text;
        this.item = item;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Builds task type 0; item must hold a String value.
     */
    public UiTask(ChatActivity activity, JSONObject payload, BitmapHolder item, String text, int amount, MutableInt context) {
        this.taskType = 0;
        this.activity = activity;
        this.payload = payload;
        this.item = item;
        this.text = text;
        this.amount = amount;
        this.context = context;
    }

    /**
     * Builds task type 2; the dialog goes in the text slot and the error view in the context slot.
     */
    public UiTask(PostDetailActivity activity, TextView payload, ApiResponse item, int amount, AlertDialog text, TextView context) {
        this.taskType = 2;
        this.activity = activity;
        this.payload = payload;
        this.item = item;
        this.amount = amount;
        this.text = text;
        this.context = context;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        int amount = this.amount;
        Activity activity = this.activity;
        Object context = this.context;
        Object text = this.text;
        Object item = this.item;
        Object payload = this.payload;
        // taskType tells which constructor built this task
        switch (taskType) {
            case 0: {
                ChatActivity chatActivity = (ChatActivity) activity;
                JSONObject payloadJson = (JSONObject) payload;
                BitmapHolder itemHolder = (BitmapHolder) item;
                String textStr = (String) text;
                MutableInt contextHolder = (MutableInt) context;
                // Nothing is sent without a stored token; user_id falls back to 0, and the JSON id
                // falls back to 0 when absent.
                if (!chatActivity.isDestroyed() && !chatActivity.isFinishing()) {
                    String itemValue = (String) itemHolder.value;
                    int contextValue = contextHolder.value;
                    SharedPreferences prefs = AppUtils.prefs;
                    // AppUtils.prefs must be set before this runs, or the uninitialized-property
                    // exception is thrown.
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    String token = prefs.getString("token", null);
                    if (token != null) {
                        SharedPreferences userPrefs = AppUtils.prefs;
                        if (userPrefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        int userId = userPrefs.getInt("user_id", 0);
                        int objectId = payloadJson.optInt("id", 0);
                        // Starts a new non-daemon thread at once with default priority and no
                        // name, so the SendMessageTask work runs off the calling thread.
                        ThreadsKt.thread(true, false, null, null, -1, new SendMessageTask(chatActivity, itemValue, token, textStr, this.amount, contextValue, userId, objectId, payloadJson));
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                String textStr = (String) text;
                BitmapHolder itemHolder = (BitmapHolder) item;
                String payloadStr = (String) payload;
                VeyraApp app = (VeyraApp) context;
                Intrinsics.checkNotNull(textStr);
                Object itemValue = itemHolder.value;
                Intrinsics.checkNotNullExpressionValue(itemValue, "element");
                String itemStr = (String) itemValue;
                Intrinsics.checkNotNullParameter(activity, "activity");
                // StringUtils.prefix(1, textStr) gives the banner title; when it yields an empty
                // string, a fixed fallback title is used instead.
                String title = StringUtils.prefix(1, textStr);
                if (title.length() == 0) {
                    title = "\u7fa4";
                }
                // The banner body is the item string, then a colon and a space, then the payload;
                // for example, item "A" and payload "hi" give "A: hi".
                NotificationHelper2.showBanner(activity, title, textStr, JsonArrayUtil.concat(itemStr, ": ", payloadStr), null, new GroupChatOpener(activity, amount, textStr));
                NotificationHelper2.onShown(app);
                return;
            }
            default: {
                PostDetailActivity activity1 = (PostDetailActivity) activity;
                TextView button = (TextView) payload;
                ApiResponse response = (ApiResponse) item;
                Dialog dialog = (AlertDialog) text;
                TextView errorView = (TextView) context;
                PostDetailState sharedHelper = PostDetailActivity.sharedHelper;
                if (!activity1.isDestroyed() && !activity1.isFinishing()) {
                    // The button is re-enabled and made fully opaque before the result is checked,
                    // so this happens on both success and failure.
                    button.setEnabled(true);
                    button.setAlpha(1.0f);
                    if (response.isSuccess()) {
                        JSONObject data = response.data;
                        // A missing data object is treated as empty, so optInt falls back to the
                        // old heat plus the amount; for example, heat 40 and amount 5 give 45 when
                        // post_heat is absent.
                        if (data == null) {
                            data = new JSONObject();
                        }
                        activity1.heat = data.optInt("post_heat", activity1.heat + amount);
                        TextView postTimeView = activity1.postTimeText;
                        if (postTimeView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainPostTime");
                            throw null;
                        }
                        String timeText = postTimeView.getText().toString();
                        // Only the first 10 characters of the current time text are kept, which
                        // drops any suffix appended by an earlier update; text shorter than 10
                        // characters is used whole.
                        if (timeText.length() >= 10) {
                            timeText = timeText.substring(0, 10);
                            Intrinsics.checkNotNullExpressionValue(timeText, "substring(...)");
                        }
                        TextView postTimeView2 = activity1.postTimeText;
                        if (postTimeView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainPostTime");
                            throw null;
                        }
                        // A heat above 0 appends a fixed marker and the number; zero or negative
                        // heat shows the trimmed time alone.
                        postTimeView2.setText(StringHelper.newBuilder(timeText).append(activity1.heat > 0 ? " \u00b7 \ud83d\udd25" + activity1.heat : "").toString());
                        // cacheEnabled is static, so it stays set for later PostDetailActivity
                        // instances.
                        PostDetailActivity.cacheEnabled = true;
                        Toast.makeText(activity1, "\u6253\u8d4f\u6210\u529f,\u5e16\u5b50\u70ed\u5ea6 +" + amount, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        return;
                    }
                    // On failure the dialog stays open and shows the response message in the
                    // like_red color.
                    errorView.setText(response.message);
                    errorView.setTextColor(activity1.getColor(R.color.like_red));
                    return;
                }
            }
        }
    }
}
