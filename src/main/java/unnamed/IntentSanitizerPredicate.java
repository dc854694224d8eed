/*
 * Predicate whose kind, fixed at construction, selects which static IntentSanitizer.Builder helper
 * receives the tested value. Each case casts the value to the type that helper takes, so a value
 * of another type throws ClassCastException. Kinds 0 to 10 map to eleven helpers, and every other
 * kind falls through to Predicate.Wec.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentSanitizerPredicate implements Predicate {
    public final int kind;

    public IntentSanitizerPredicate(int i) {
        this.kind = i;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return IntentSanitizer.Builder.thp((ComponentName) obj);
            case 1:
                return IntentSanitizer.Builder.rdV(obj);
            case 2:
                return IntentSanitizer.Builder.WVo((String) obj);
            case 3:
                return IntentSanitizer.Builder.mzw((Uri) obj);
            case 4:
                return IntentSanitizer.Builder.tim((String) obj);
            case 5:
                return IntentSanitizer.Builder.yho((String) obj);
            case 6:
                return IntentSanitizer.Builder.Onr((String) obj);
            case 7:
                return IntentSanitizer.Builder.Ipw((ComponentName) obj);
            case 8:
                return IntentSanitizer.Builder.oj0((Uri) obj);
            case 9:
                return IntentSanitizer.Builder.Wpz((ClipData) obj);
            case 10:
                return IntentSanitizer.Builder.I2u(obj);
            default:
                return Predicate.Wec(obj);
        }
    }
}
