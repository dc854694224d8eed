/*
 * Supplies a color as a boxed Integer each time invoke runs, chosen by the kind given at
 * construction: kind 0 resolves the brand primary color and any other kind the tertiary text
 * color. Both are looked up through the stored context on every call, so nothing is cached between
 * calls.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.example.veyra.FloatingNavBar;
import com.lookingpet.www.sl.R;

import kotlin.jvm.functions.Function0;

public final class ColorProvider implements Function0 {
    public final int colorKind;
    public final Context context;

    public ColorProvider(Context context, int colorKind) {
        this.colorKind = colorKind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int colorKind = this.colorKind;
        Context context = this.context;
        int color;
        switch (colorKind) {
            case 0:
                int defaultSelectedId = FloatingNavBar.defaultSelectedId;
                color = ContextCompat.getColor(context, R.color.brand_primary);
                break;
            default:
                color = ContextCompat.getColor(context, R.color.text_tertiary);
                break;
        }
        return Integer.valueOf(color);
    }
}
