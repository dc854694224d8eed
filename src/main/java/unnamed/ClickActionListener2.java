/*
 * A single click listener whose behaviour is picked by the action code, with the five generic
 * fields cast to different types for each action. Action 0 removes a tag string from a list and
 * redraws the tag chips of a CircleInfoActivity. Action 1 formats three MutableInt values as a
 * padded year-month-day birthday, saves it through EditProfileActivity and closes the bottom
 * sheet. Any other code toggles the dislike state of a post: it needs a stored token, updates the
 * count, label and selection, writes both into the item JSON, then hands the work to a
 * PostDetailLoader run through Intrinsics.runInThread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.example.veyra.CircleInfoActivity;
import com.example.veyra.EditProfileActivity;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.TagFlowLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickActionListener2 implements View.OnClickListener {
    /**
     * Fixed at construction. Only 0 and 1 are handled separately; every other value falls through
     * to the dislike toggle.
     */
    public final int action;
    public final Object firstArg;
    public final Serializable payload;
    public final Object secondArg;
    public final KeyEvent.Callback callbackView;
    public final Object extra;

    public ClickActionListener2(Object firstArg, Serializable payload, Object secondArg, KeyEvent.Callback callbackView, Object extra, int action) {
        this.action = action;
        this.firstArg = firstArg;
        this.payload = payload;
        this.secondArg = secondArg;
        this.callbackView = callbackView;
        this.extra = extra;

    }

    @Override
    public final void onClick(View v) {
        try {
            switch (this.action) {
                case 0:
                    ArrayList arrayList = (ArrayList) this.firstArg;
                    String str = (String) this.payload;
                    TagFlowLayout tagFlowLayout = (TagFlowLayout) this.secondArg;
                    TextView textView = (TextView) this.callbackView;
                    // A ClassCastException here means the fields were given in the wrong order for
                    // action 0.
                    CircleInfoActivity circleActivity = (CircleInfoActivity) this.extra;

                    arrayList.remove(str);
                    CircleInfoActivity.renderTagChips(textView, circleActivity, tagFlowLayout, arrayList);
                    return;
                case 1:
                    MutableInt yearHolder = (MutableInt) this.firstArg;
                    MutableInt monthHolder = (MutableInt) this.payload;
                    MutableInt dayHolder = (MutableInt) this.secondArg;
                    EditProfileActivity profileActivity = (EditProfileActivity) this.callbackView;
                    AppCompatDialog picker = (BottomSheetDialog) this.extra;

                    Object[] args = {yearHolder.value, monthHolder.value, dayHolder.value};
                    // The %04d and %02d patterns zero-pad the year to four digits and the month
                    // and day to two, so single-digit months and days still give fixed-width
                    // parts.
                    String birthday = String.format("%04d-%02d-%02d", Arrays.copyOf(args, 3));
                    JSONObject put = new JSONObject().put("birthday", birthday);
                    Intrinsics.checkNotNullExpressionValue(put, "put(...)");
                    profileActivity.saveProfile(put);
                    picker.dismiss();
                    return;
                default:
                    PostDetailActivity postActivity = (PostDetailActivity) this.firstArg;
                    BooleanBox isDislikedBox = (BooleanBox) this.payload;
                    MutableInt dislikeCountHolder = (MutableInt) this.secondArg;
                    TextView tvDislike = (TextView) this.callbackView;
                    JSONObject item = (JSONObject) this.extra;
                    PostDetailState sharedHelper = PostDetailActivity.sharedHelper;


                    String string = AppUtils.prefs.getString("token", null);
                    // Without a non-blank token, nothing changes: the flag, the count and the JSON
                    // are only touched after this check.
                    if (string == null || StringUtils.isBlank(string)) {
                        Toast.makeText(postActivity, "请先登录", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    boolean flag = !isDislikedBox.flag;
                    isDislikedBox.flag = flag;

                    // Un-disliking never goes below zero, so a count of 0 stays 0 rather than
                    // becoming -1.
                    dislikeCountHolder.value = flag ? dislikeCountHolder.value + 1 : Math.max(0, dislikeCountHolder.value - 1);
                    // With a count of 0 the label shows no number; with 3 it shows the label
                    // followed by 3.
                    tvDislike.setText(dislikeCountHolder.value > 0 ? "踩 " + dislikeCountHolder.value : "踩");
                    tvDislike.setSelected(isDislikedBox.flag);

                    // The JSON item is updated before the loader starts, so the loader receives
                    // the new is_disliked and dislike_count values.
                    item.put("is_disliked", isDislikedBox.flag);
                    item.put("dislike_count", dislikeCountHolder.value);
                    Intrinsics.runInThread(31, null, new PostDetailLoader(item, flag, string, postActivity, isDislikedBox, dislikeCountHolder, tvDislike, 1));

            }
        } catch (JSONException e) {
            // JSONObject.put declares JSONException, which onClick cannot declare, so it is
            // rethrown unchecked.
            throw sneakyThrow(e);
        }
    }

    /**
     * Relies on erased generics: the cast to T is unchecked, so a checked exception leaves the
     * method without being declared. The RuntimeException return type only lets callers write
     * throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
