/*
 * Wraps one object that serves either as an i passed to i.Ipw or as the OkHttp EventListener
 * returned for calls.
 */
package unnamed;

import com.meishu.sdk.core.webview.f;
import com.meishu.sdk.meishu_ad.reward.i;

import okhttp3.Call;
import okhttp3.EventListener;

public final class ListenerFactoryAdapter implements f.a_2, EventListener.Factory {
    public final Object target;

    public ListenerFactoryAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void a(boolean isShow) {
        i.Ipw((i) this.target, isShow);
    }

    @Override
    public EventListener create(Call call) {
        // Returns the same EventListener for every Call; a target of any other type throws
        // ClassCastException here.
        EventListener $this$asFactory = (EventListener) this.target;
        NullChecks.checkNotNull($this$asFactory, "$this_asFactory");
        NullChecks.checkNotNull(call, "it");
        return $this$asFactory;
    }
}
