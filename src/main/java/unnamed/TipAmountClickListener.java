/*
 * Handles a click on the tip dialog's send button by checking the typed amount. A whole number
 * from 1 to 1000 disables and dims the button, then launches a task holding the activity, amount,
 * post id, button, dialog and error text. Anything else writes a red range message into the error
 * text and leaves the button usable.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.veyra.PostDetailActivity;
import com.lookingpet.www.sl.R;

import kotlin.text.StringsKt;

public final class TipAmountClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EditText amountInput;
    public final TextView errorText;
    public final PostDetailActivity activity;
    public final TextView sendButton;
    public final String postId;

    public TipAmountClickListener(EditText editText, TextView textView, PostDetailActivity postDetailActivity, TextView textView2, String str, AlertDialog alertDialog) {
        this.amountInput = editText;
        this.errorText = textView;
        this.activity = postDetailActivity;
        this.sendButton = textView2;
        this.postId = str;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int intValue;

        // Blank, non-numeric or out-of-int-range text parses to null and is treated as 0, so "",
        // "abc" and "99999999999" all fail the range check below.
        Integer parsed = StringsKt.toIntOrNull(this.amountInput.getText().toString());
        if (parsed != null) {
            intValue = parsed;
        } else {
            intValue = 0;
        }
        PostDetailActivity postDetailActivity = this.activity;
        TextView textView = this.errorText;
        // Both ends are inclusive: 1 and 1000 pass, while 0 and 1001 fall through to the error
        // message.
        if (intValue >= 1 && intValue <= 1000) {
            // A disabled button no longer delivers clicks, so repeat taps can't launch a second
            // task; the button itself is handed to the task.
            this.sendButton.setEnabled(false);
            this.sendButton.setAlpha(0.5f);
            KotlinSupport.launchTask(31, null, new sendClickListener(postDetailActivity, intValue, this.postId, this.sendButton, this.dialog, textView));
            return;
        }
        textView.setText("打赏积分需在 1~1000 之间");
        textView.setTextColor(postDetailActivity.getColor(R.color.like_red));
    }
}
