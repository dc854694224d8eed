/*
 * Watches a text field and opens a topic sheet when the text ends with an ASCII or fullwidth at
 * sign. A shared BooleanBox guards against re-entry. It is set when the sheet opens and handed to
 * a DelayedReset posted to the main looper 600 ms later, and the MentionInsertAction gets the same
 * box and field.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public final class MentionTextWatcher implements TextWatcher {
    public final BooleanBox state; // 防重复触发标记

    public final EditText inputField; // 输入框

    public final AppCompatActivity activity;

    // 文本变化前不处理
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    // 文本变化中不处理
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    public MentionTextWatcher(BooleanBox state, EditText inputField, AppCompatActivity activity) {
        this.state = state;
        this.activity = activity;
        this.inputField = inputField;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        var state = this.state;
        // While the flag is set, changes are ignored, so another at sign inside that window opens
        // no second sheet.
        if (state.flag) return;

        // 获取输入的最后一个字符（过滤空）
        Character lastChar = s != null && s.toString() != null ?
                StringUtils.lastCharOrNull(s.toString()) : null;

        // Only the last character counts: 'a@' opens the sheet, while '@a' or an empty field
        // (lastChar null) does not.
        if ((lastChar != null && lastChar == '@') || (lastChar != null && lastChar == '＠')) {
            state.flag = true;
            var activity = this.activity;

            // 隐藏键盘
            var imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // A service that is not an InputMethodManager is treated as absent, and the keyboard
            // is left as is.
            if (!(imm instanceof InputMethodManager)) imm = null;
            var inputField = this.inputField;
            if (imm != null)
                ((InputMethodManager) imm).hideSoftInputFromWindow(inputField.getWindowToken(), 0);

            TopicSheets.showTopicSheet(activity, new MentionInsertAction(state, inputField, activity));

            // 延迟重置标记
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedReset(state, 0), 600);
        }
    }
}
