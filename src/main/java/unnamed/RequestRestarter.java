/*
 * Restarts unfinished requests when a watched value becomes true. Under the RequestManager's
 * monitor, each request in the ListenerSet2 that is neither complete nor released is cleared. It
 * is then either begun, or, while the set is paused, added to pending.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class RequestRestarter implements ValueChangeListener {
    public final RequestManager lock;
    public final ListenerSet2 state;

    public RequestRestarter(RequestManager requestManager, ListenerSet2 listenerSet2) {
        this.lock = requestManager;
        this.state = listenerSet2;
    }

    @Override // unnamed.ValueChangeListener
    public final void onChanged(boolean z) {
        // A false value does nothing.
        if (z) {
            synchronized (this.lock) {
                ListenerSet2 listenerSet2 = this.state;
                // Loops over a copy, so changes made to requests during clear or begin don't
                // disturb this pass.
                ArrayList arrayList = CharArrayHolder.copyToList((Set) listenerSet2.requests);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    Request2 request2 = (Request2) arrayList.get(i);
                    if (!request2.isComplete() && !request2.isReleased()) {
                        request2.clear();
                        if (listenerSet2.paused) {
                            listenerSet2.pending.add(request2);
                        } else {
                            request2.begin();
                        }
                    }
                }
            }
        }
    }
}
