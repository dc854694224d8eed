/*
 * Forwards a message to pgla.a together with a fixed number and the id and context from its p0
 * config. It does nothing when the config's Ipw is -1 or the message is null or empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.volcengine.mobsecBiz.matrix.pgla;

import ms.bz.bd.c.Pgl.p0;
import ms.bz.bd.c.Pgl.pblz;
import ms.bz.bd.c.Pgl.q0;

public final class EventReporter implements q0.pgla {
    public final p0 config;

    public EventReporter(p0 config) {
        this.config = config;
    }

    public final void Ipw(String message) {
        p0 cfg = this.config;
        if (cfg.Ipw != -1 && !TextUtils.isEmpty(message)) {
            long configId = cfg.Ipw;
            Context context = cfg.tim;
            SparseArray array = pblz.Ipw;
            pgla.a(33554433, 0, configId, message, context);
        }
    }
}
