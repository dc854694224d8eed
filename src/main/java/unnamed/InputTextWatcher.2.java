package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Re-renders the topic list after every edit, filtered by the field's current text.
 */
public final class InputTextWatcher implements TextWatcher {
    public final ViewGroup container;
    public final SerializableHolder2 holder;
    public final AppCompatActivity activity;
    public final BottomSheetDialog dialog;
    public final TopicSelectListener listener;
    public final BooleanBox flag;

    public InputTextWatcher(ViewGroup container, SerializableHolder2 holder, AppCompatActivity activity, BottomSheetDialog dialog, TopicSelectListener listener, BooleanBox flag) {
        this.container = container;
        this.holder = holder;
        this.activity = activity;
        this.dialog = dialog;
        this.listener = listener;
        this.flag = flag;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String keyword;
        // A null editable, or null text, becomes an empty keyword, which renders with an empty
        // filter.
        if (editable == null || (keyword = editable.toString()) == null) {
            keyword = "";
        }
        TopicSheets.renderTopics(this.container, this.holder, this.activity, this.dialog, this.listener, this.flag, keyword);
    }

    /**
     * Nothing happens before or during a change; rendering uses only the final text in
     * afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
