/*
 * Handles clicks on a replies toggle. The BooleanBox fields are mutable flags shared with other
 * code, and the handler reads and writes them. While replies are not loaded, a click shows a
 * loading label and asks the loader to fetch. Once they are loaded, each click flips the expanded
 * state, shows or hides the replies container, and sets a collapse label or an expand label built
 * from replyCount.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class ReplyExpandListener implements View.OnClickListener {
    public final BooleanBox loadState;
    public final TextView toggleText;
    public final BitmapHolder loader;
    public final BooleanBox expandState;
    public final LinearLayout repliesContainer;
    public final int replyCount;

    public ReplyExpandListener(BooleanBox boolBox, TextView textView, BitmapHolder function1BitmapHolder, BooleanBox boolBox1, LinearLayout linearLayout, int i) {
        this.loadState = boolBox;
        this.toggleText = textView;
        this.loader = function1BitmapHolder;
        this.expandState = boolBox1;
        this.repliesContainer = linearLayout;
        this.replyCount = i;
    }

    @Override
    public final void onClick(View view) {
        // Until loadState is set elsewhere, every click triggers another load request and leaves
        // the expand state untouched.
        if (!loadState.flag) {
            toggleText.setText("加载中…");
            ((Function1) loader.value).invoke(1);
            return;
        }
        // The expanded state is toggled only after loading, so the first click after loading
        // expands the replies.
        boolean newExpand = !expandState.flag;
        expandState.flag = newExpand;
        repliesContainer.setVisibility(newExpand ? View.VISIBLE : View.GONE);
        toggleText.setText(newExpand ? "收起回复" : StringHelper.concatIntStrings(replyCount, "展开 ", " 条回复"));
    }
}
