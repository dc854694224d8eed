/*
 * Delivers one batch of pending changes to the listeners and callbacks held statically in
 * MessageSync. Each section fires only when its data is present: non-empty lists go to every
 * PlaylistChangeListener, a non-negative offset reports a move, non-empty events go to the
 * retryTask handler, and a non-null flag goes with the message to messageStore. The sections run
 * in a fixed order, and every list field must be non-null because isEmpty is called on each.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChangeNotifier implements Runnable {
    public final ArrayList added;
    public final ArrayList removed;
    public final int offset;
    public final Object primary;
    public final Object secondary;
    public final ArrayList events;
    public final Boolean flag;
    public final String message;

    public ChangeNotifier(ArrayList added, ArrayList removed, int offset, List primary, List secondary, ArrayList events, Boolean flag, String message) {
        this.added = added;
        this.removed = removed;
        this.offset = offset;
        this.primary = primary;
        this.secondary = secondary;
        this.events = events;
        this.flag = flag;
        this.message = message;
    }

    @Override
    public final void run() {
        // The listener list is a CopyOnWriteArrayList, so each loop walks a snapshot and listeners
        // that register or leave during dispatch do not disturb it.
        CopyOnWriteArrayList listeners = MessageSync.listeners;
        ArrayList added = this.added;

        if (!added.isEmpty()) {
            for (PlaylistChangeListener listener : (CopyOnWriteArrayList<PlaylistChangeListener>) listeners) {
                listener.onItemsInserted(added);
            }
        }

        ArrayList removed = this.removed;

        // The removed list is handed to each listener's onItemsAdded callback.
        if (!removed.isEmpty()) {
            for (PlaylistChangeListener listener : (CopyOnWriteArrayList<PlaylistChangeListener>) listeners) {
                listener.onItemsAdded(removed);
            }
        }

        int offset = this.offset;

        // A negative offset, such as -1, reports no move; 0 and above are passed on.
        if (offset >= 0) {
            for (PlaylistChangeListener listener : (CopyOnWriteArrayList<PlaylistChangeListener>) listeners) {
                listener.onItemMoved(offset);
            }
        }

        Object primary = this.primary;
        Collection primaryCollection = (Collection) primary;

        if (!primaryCollection.isEmpty()) {
            for (PlaylistChangeListener listener : (CopyOnWriteArrayList<PlaylistChangeListener>) listeners) {
                listener.onItemsReplaced((List) primary);
            }
        }

        Object secondary = this.secondary;
        Collection secondaryCollection = (Collection) secondary;

        if (!secondaryCollection.isEmpty()) {
            for (PlaylistChangeListener listener : (CopyOnWriteArrayList<PlaylistChangeListener>) listeners) {
                listener.onItemsSet((List) secondary);
            }
        }

        ArrayList events = this.events;

        if (!events.isEmpty()) {
            ChatMessageHandler handler = MessageSync.retryTask;

            // The handler and messageStore are read when run and skipped when null, so those parts
            // of the batch are dropped without error.
            if (handler != null) {
                handler.invoke(events);
            }
        }

        Boolean flag = this.flag;

        if (flag != null) {
            MessageActionLambda lambda = MessageSync.messageStore;

            if (lambda != null) {
                lambda.invoke(flag, this.message);
            }
        }
    }
}
