/*
 * Makes a span of text clickable and styled: a tap sends the stored token to the callback, and
 * drawing sets a fixed text color with no underline. The kind fixes the token's type, a String for
 * kind 0 and an Integer for any other kind, and both kinds draw the same way.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ClickSpan extends ClickableSpan {
    public final int kind;
    public final Object $token;
    public final Function1 callback;

    public ClickSpan(int i, Object obj, Function1 function1) {
        this.kind = i;
        this.callback = function1;
        this.$token = obj;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        // Kind 0 accepts a null callback and then does nothing; the other branch invokes callback
        // directly, so that kind needs a callback set.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(widget, "widget");
                Function1 function1 = this.callback;
                if (function1 != null) {
                    function1.invoke((String) this.$token);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(widget, "widget");
                Integer num = (Integer) this.$token;
                this.callback.invoke(num);
                return;
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint ds) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(ds, "ds");
                // Both kinds use the same color int, and underlining is turned off explicitly.
                ds.setColor(-16525880);
                ds.setUnderlineText(false);
                return;
            default:
                Intrinsics.checkNotNullParameter(ds, "ds");
                ds.setColor(-16525880);
                ds.setUnderlineText(false);
                return;
        }
    }
}
