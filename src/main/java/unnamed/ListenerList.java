/*
 * Fans one boolean change out to every ValueChangeListener held in a ListenerSet2, after first
 * calling CharArrayHolder.checkThread.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerList implements ValueChangeListener {
    public final ListenerSet2 listeners;

    public ListenerList(ListenerSet2 listeners) {
        this.listeners = listeners;
    }

    @Override
    public final void onChanged(boolean b) {
        CharArrayHolder.checkThread();

        // Copy under the lock so listeners are notified outside of it
        ArrayList iter;
        synchronized (listeners) {
            iter = new ArrayList(listeners.items);
        }

        // Iterates the snapshot, so a listener that adds or removes listeners during its callback
        // does not disturb this loop.
        for (Object object : iter) {
            ((ValueChangeListener) object).onChanged(b);
        }
    }
}
