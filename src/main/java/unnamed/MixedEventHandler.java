/*
 * Plays several unrelated roles, selected by kind: a keyed recency list, an ordered bucket map, a
 * bitmap load listener, a WebRTC SDP observer and a splash ad listener. For the list, takeForKey
 * and addToKey find or create the node for a key, and evictLeastRecent walks from the tail. The
 * HashMap and the circular node chain through the head must always hold the same nodes. The ad
 * callbacks act on a view and activity for kind 12, or else forward to another handler held in
 * primary.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.example.veyra.SplashAdActivity;
import com.yufeng.listener.AdError;
import com.yufeng.listener.YFSplashAdListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * The int kind picks this object's role, and primary and secondary are cast to a different pair of
 * types for each kind. Kind 6 is a keyed LRU list: primary is the head node and secondary maps
 * each key to its node. Kind 10 is ordered buckets: primary lists bucket names and secondary maps
 * each name to its entry list. Kind 12 drives a splash ad.
 */
public class MixedEventHandler implements SdpObserver, YFSplashAdListener, ImageLoadListener {
   /**
    * Fixed at construction. Each method trusts it and casts primary and secondary to the types for
    * that role without checking.
    */
   public final int kind;
   public Object primary;
   public Object secondary;

   /**
    * Marks the key as most recently used by moving its node just behind the head, then pops that
    * key's last item. When an equal key is already mapped, the node keeps its stored key and the
    * passed payload goes to offer instead. A brand-new key returns null because its node has no
    * items yet, but the node stays registered.
    */
   public Object takeForKey(Payload payload) {
      HashMap nodes = (HashMap) this.secondary;
      ListNode2 node = (ListNode2) nodes.get(payload);
      if (node == null) {
         node = new ListNode2(payload);
         nodes.put(payload, node);
      } else {
         payload.offer();
      }
      // Unlink the node and move it right behind the head.
      node.prev.next = node.next;
      node.next.prev = node.prev;
      node.prev = (ListNode2) this.primary;
      node.next = ((ListNode2) this.primary).next;
      node.next.prev = node;
      node.prev.next = node;
      ArrayList items = node.children;
      // Items come off the end of the list, so the item added last for a key is returned first.
      int size = items != null ? items.size() : 0;
      if (size > 0) {
         return node.children.remove(size - 1);
      }
      return null;
   }

   public void addToKey(Payload payload, Object obj) {
       HashMap nodes = (HashMap) this.secondary;
       ListNode2 node = (ListNode2) nodes.get(payload);
       if (node == null) {
           node = new ListNode2(payload);
           // New keys are placed at the tail, just before the head, so evictLeastRecent reaches
           // them first. An existing node keeps its place, because adding does not count as a use.
           node.prev = node;
           // Append the new node at the tail, right before the head.
           ListNode2 head = (ListNode2) this.primary;
           node.prev = head.prev;
           node.next = head;
           head.prev = node;
           node.prev.next = node;
           nodes.put(payload, node);
       } else {
           payload.offer();
       }
       // The item list is created only when the first item arrives, which is why readers check
       // children for null.
       if (node.children == null) {
           node.children = new ArrayList<>();
       }
       node.children.add(obj);
   }

   private final void stubVoid0() {
   }

   @Override
   public void onBitmapLoaded(BitmapPool bitmapPool, Bitmap bitmap) {
      try {
         // If the wrapped stream recorded an IOException while reading, the bitmap is returned to
         // the pool before the exception is rethrown, so a failed load does not hold on to it.
         IOException exception = ((ExceptionCatchingInputStream) this.secondary).exception;
         if (exception != null) {
            if (bitmap != null) {
               bitmapPool.put(bitmap);
            }
            throw exception;
         }
      } catch (Throwable thrown) {
         // Lets the checked IOException escape a method that does not declare it, without wrapping
         // it.
         throw sneakyThrow(thrown);
      }
   }

   private final void stubVoid1() {
   }

   private final void stubString0(String str) {
   }

   private final void stubVoid2() {
   }

   private final void stubVoid3() {
   }

   private final void stubVoid4() {
   }

   private final void stubString1(String str) {
   }

   private final void stubVoid5() {
   }

   private final void stubString2(String str) {
   }

   private final void stubString3(String str) {
   }

   /**
    * Scans from the tail (least recent) toward the head and returns the last item of the first
    * node that has one. Empty nodes met on the way are unlinked, dropped from the map, and their
    * key goes to offer. Example: with head, A[x], B[] in order, B is removed first, then x is
    * taken from A.
    */
   public Object evictLeastRecent() {
      ListNode2 head = (ListNode2) this.primary;
      ListNode2 node = head.prev;
      while (!node.equals(head)) {
         ArrayList items = node.children;
         Object value = items != null && items.size() > 0 ? node.children.remove(items.size() - 1) : null;
         Object key = node.value;
         if (value != null) {
            return value;
         }
         node.prev.next = node.next;
         node.next.prev = node.prev;
         ((HashMap) this.secondary).remove(key);
         ((Payload) key).offer();
         // The unlinked node still points at its predecessor, so the walk continues toward the
         // head.
         node = node.prev;
      }
      return null;
   }

   /**
    * Records the name on first use, which fixes the order buckets are read in. Returns
    * the list held in the map, so entries the caller adds are visible to later lookups.
    */
   public synchronized List getOrAddList(String str) {
      // contains scans the whole name list, so registering a name costs time linear in the number
      // of names.
      if (!((ArrayList) this.primary).contains(str)) {
         ((ArrayList) this.primary).add(str);
      }
      List list = (List) ((HashMap) this.secondary).get(str);
      if (list == null) {
         list = new ArrayList<>();
         ((HashMap) this.secondary).put(str, list);
      }
      return list;
   }

   @Override
   public void onLoadFailed() {
      ((RecyclableBufferedInputStream) this.primary).fixMarkLimit();
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 6:
            StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
            ListNode2 head = (ListNode2) this.primary;
            boolean hasEntries = false;
            // The head is a sentinel with a null key, so the loop stops when it comes back round.
            // Nodes print from most recent to least recent.
            for (ListNode2 node = head.next; !node.equals(head); node = node.next) {
               hasEntries = true;
               sb.append('{');
               sb.append(node.value);
               sb.append(':');
               ArrayList items = node.children;
               sb.append(items != null ? items.size() : 0);
               sb.append("}, ");
            }
            if (hasEntries) {
               // Removes the trailing ", " after the last entry. For example, one key k with two
               // items prints "GroupedLinkedMap( {k:2} )".
               sb.delete(sb.length() - 2, sb.length());
            }
            return sb.append(" )").toString();

         default:
            return super.toString();
      }
   }

   /**
    * Kind 8 leaves both fields null. Any kind not listed gets a lock map and an entry pool.
    */
   public MixedEventHandler(int kind) {
      this.kind = kind;
      switch (this.kind) {
         case 6:
            // The null-keyed head is the sentinel that the circular list is linked through. It is
            // never stored in the map.
            this.primary = new ListNode2(null);
            this.secondary = new HashMap<>();
            return;

         case 7:
            this.primary = new AtomicReference<>();
            this.secondary = new ArrayMap<>();
            return;

         case 8:
            return;

         case 10:
            this.primary = new ArrayList<>();
            this.secondary = new HashMap<>();
            return;

         default:
            this.primary = new HashMap<>();
            this.secondary = new ObjectPool2(1);
      }
   }

   @Override
   public void onExposure() {
      // Kind 12 shows the ad container. Other kinds pass the event on to the handler in primary,
      // so handlers can be chained.
      switch (this.kind) {
         case 12:
            ((ViewGroup) this.primary).setVisibility(View.VISIBLE);
            return;

         default:
            ((MixedEventHandler) this.primary).onExposure();
      }
   }

   @Override
   public void onError(AdError adError) {
      switch (this.kind) {
         case 12: {
            // Both an error and a close end in closeAd, so the splash ad is dismissed either way.
            SplashAdActivity splashAdActivity = (SplashAdActivity) this.secondary;
            int zero = SplashAdActivity.ZERO;
            splashAdActivity.closeAd();
            return;
         }

         default:
            // Other kinds report the error against the container held in secondary, then forward
            // it to the next handler.
            PermissionUtils.onAdError(adError, (ViewGroup) this.secondary);
            ((MixedEventHandler) this.primary).onError(adError);
      }
   }

   public MixedEventHandler(int kind, Object primary, Object secondary) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public void onSetSuccess() {
      // For these callbacks every kind just reads kind and returns.
      int kind = this.kind;
   }

   @Override
   public void onSetFailure(String str) {
      int kind = this.kind;
   }

   @Override
   public void onLoaded() {
      int kind = this.kind;
   }

   @Override
   public void onClick() {
      int kind = this.kind;
   }

   @Override
   public void onClose() {
      switch (this.kind) {
         case 12: {
            SplashAdActivity splashAdActivity = (SplashAdActivity) this.secondary;
            int zero = SplashAdActivity.ZERO;
            splashAdActivity.closeAd();
            return;
         }

         default:
            ((MixedEventHandler) this.primary).onClose();
      }
   }

   @Override
   public void onCreateFailure(String str) {
      int kind = this.kind;
   }

   @Override
   public void onCreateSuccess(SessionDescription sessionDescription) {
      int kind = this.kind;
      // Throws at once if the description is null, before any signaling.
      Intrinsics.checkNotNullParameter(sessionDescription, "desc");
      switch (kind) {
         // Kind 2 signals "offer" to the participant in secondary. The other kinds signal "answer"
         // and read the participant from a Ref.ObjectRef at the moment of the callback.
         case 2: {
            PeerConnection peerConnection = (PeerConnection) this.primary;
            CallSession callManager = CallSession.INSTANCE;
            // setLocalDescription reports to a separate observer. The signal below is sent right
            // away, without waiting for that result.
            peerConnection.setLocalDescription(new ImageReader(18), sessionDescription);
            String description = sessionDescription.description;
            Intrinsics.checkNotNullExpressionValue(description, "description");
            CallSession.sendSignal("offer", description, ((ParticipantView) this.secondary).participantId);
            return;
         }

         default: {
            PeerConnection peerConnection = (PeerConnection) this.primary;
            CallSession callManager = CallSession.INSTANCE;
            peerConnection.setLocalDescription(new ImageReader(18), sessionDescription);
            String description = sessionDescription.description;
            Intrinsics.checkNotNullExpressionValue(description, "description");
            CallSession.sendSignal("answer", description, ((ParticipantView) ((kotlin.jvm.internal.Ref.ObjectRef) this.secondary).element).participantId);
            return;
         }
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
