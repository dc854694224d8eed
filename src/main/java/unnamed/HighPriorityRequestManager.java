package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;

/**
 * The RequestManager a kind-9 ProtocolHelper builds; it adds nothing of its own.
 */
public final class HighPriorityRequestManager extends RequestManager {
    public HighPriorityRequestManager(Glide glide, Lifecycle lifecycle, ProtocolHelper protocolHelper, Context context) {
        super(glide, lifecycle, protocolHelper, context);
    }
}
