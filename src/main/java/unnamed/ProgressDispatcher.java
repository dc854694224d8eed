/*
 * Forwards the stored value to every MessageSync listener's onItemMoved, but only while
 * MessageSync.syncing is true; otherwise it does nothing.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ProgressDispatcher implements Runnable {
   public final int progress;

   public ProgressDispatcher(int progress) {
      this.progress = progress;
   }

   @Override
   public final void run() {
      int progress = this.progress;
      if (MessageSync.syncing) {
         for (PlaylistChangeListener listener : MessageSync.listeners) {
            listener.onItemMoved(progress);
         }
      }
   }
}
