/*
 * Groups three roles in one class: Tracks.Group bundle decoding, Transformer listener dispatch,
 * and window inset padding, with kind choosing the Transformer.Builder helper in invoke.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.transformer.Transformer;

public final class TransformerEventAdapter implements
        com.google.common.base.Function, ListenerSet.IterationFinishedEvent,
        OnApplyWindowInsetsListener
{
    public final int kind;

    public TransformerEventAdapter(int k) {
        this.kind = k;
    }

    @Override
    public Object apply(Object o) {
        return Tracks.Group.fromBundle((Bundle) o);
    }

    @Override
    public void invoke(Object o, FlagSet flagSet) {
        // Kinds 1 and 2 pick dedicated helpers; any other kind falls through to tim.
        if (kind == 1) { Transformer.Builder.c2c((Transformer.Listener) o, flagSet); return; }
        if (kind == 2) { Transformer.Builder.Ipw((Transformer.Listener) o, flagSet); return; }
        Transformer.Builder.tim((Transformer.Listener) o, flagSet);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(systemBars, "getInsets(...)");
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        Intrinsics.checkNotNullExpressionValue(imeInsets, "getInsets(...)");
        // Top padding follows the system bars' top inset, and bottom padding takes the larger of
        // their bottom inset and the keyboard's; with 48 and 800 the bottom becomes 800, and it
        // drops back to 48 once the keyboard hides and reports 0. Left and right padding are reset
        // to zero.
        v.setPadding(0, systemBars.top, 0, Math.max(systemBars.bottom, imeInsets.bottom));
        return insets;
    }
}
