/*
 * Tells every listener registered in MessageSync that an item was removed, passing the stored
 * event code. When runCallback is set, it then invokes the shared connection.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackDispatcher implements Runnable {
   public final boolean runCallback;
   public final int eventCode;

   public CallbackDispatcher(boolean runCallback, int eventCode) {
      this.runCallback = runCallback;
      this.eventCode = eventCode;
   }

   @Override
   public final void run() {
      boolean runCallback = this.runCallback;
      int eventCode = this.eventCode;

      for (PlaylistChangeListener listener : MessageSync.listeners) {
         listener.onItemRemoved(eventCode);
      }

      if (runCallback) {
         ActionDispatcher connection = MessageSync.connection;
         // A null connection skips the callback without error.
         if (connection != null) {
            connection.invoke();
         }
      }
   }
}
