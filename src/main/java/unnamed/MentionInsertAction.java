/*
 * Called with the username picked for a mention. It clears the mention flag, replaces a trailing
 * '@' in the text field with the full mention, puts the cursor at the end, then focuses the field
 * and asks for the soft keyboard.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MentionInsertAction implements Function1 {
    public final BooleanBox mentionState;
    public final EditText editText;
    public final AppCompatActivity activity;

    public MentionInsertAction(BooleanBox booleanBox, EditText editText, AppCompatActivity appCompatActivity) {
        this.mentionState = booleanBox;
        this.editText = editText;
        this.activity = appCompatActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        String username = (String) p0;
        NullChecks.checkNotNull(username, "username");
        // The flag is cleared before the text changes, whether or not a replacement happens.
        this.mentionState.flag = false;
        EditText et = this.editText;
        String currentText = et.getText().toString();
        // Empty text gives null, so no replacement is made.
        Character lastChar = StringUtils.lastCharOrNull(currentText);
        // Replace a trailing half-width or full-width '@' with the full mention
        if ((lastChar != null && lastChar.charValue() == '@') || ((lastChar = StringUtils.lastCharOrNull(currentText)) != null && lastChar.charValue() == (char) 65312)) {
            // For example, "hi @" with username "bob" becomes "hi @bob "; a full-width trailing
            // '@' is written back as a half-width one.
            et.setText(StringUtils.dropLastChar(currentText) + "@" + username + " ");
            // Moves the cursor to the end, after the trailing space.
            et.setSelection(et.getText().length());
        }
        // Focus and the keyboard request happen even when the text was left unchanged.
        et.requestFocus();
        AppCompatActivity ac = this.activity;
        Object systemService = ac.getSystemService("input_method");
        // Any service that is not an InputMethodManager is treated as missing, and the keyboard
        // step is skipped.
        InputMethodManager imm = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (imm != null) {
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            imm.showSoftInput(et, 1);
        }
        return Unit.INSTANCE;
    }
}
