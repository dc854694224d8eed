/*
 * Adapts an androidx Consumer callback to one of two static FragmentActivity methods. Each is
 * given the stored activity and the accepted value, cast to the type that method takes.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class ConsumerAdapter implements Consumer {
    public final int kind;
    public final FragmentActivity activity;

    public ConsumerAdapter(FragmentActivity fragmentActivity, int i) {
        this.kind = i;
        this.activity = fragmentActivity;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // Kind 0 expects a Configuration and any other kind an Intent. A value of the other type
        // fails the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                FragmentActivity.Wec(this.activity, (Configuration) obj);
                return;
            default:
                FragmentActivity.tcd(this.activity, (Intent) obj);
                return;
        }
    }
}
