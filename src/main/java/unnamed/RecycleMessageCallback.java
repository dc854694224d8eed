/*
 * Recycles the Poolable in msg.obj for what == 1; returning false for other codes leaves them to
 * the Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class RecycleMessageCallback implements Handler.Callback {
    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message msg) {
        if (msg.what != 1) {
            return false;
        }
        ((Poolable) msg.obj).recycle();
        return true;
    }
}
