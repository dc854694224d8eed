/*
 * Tracks where a touch began on the horizontal hot circle row. When a move then travels farther
 * sideways than vertically and more than 8 pixels, it asks the row's parent to stop intercepting,
 * so the gesture stays with the row. It never consumes events itself.
 */
package com.example.veyra;

import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.TimeValue;

public final class HomeFeedFragment$onViewCreated$1 extends RecyclerView.SimpleOnItemTouchListener {
   /**
    * Both holders come from the caller and are shared only with this listener; their time fields
    * store raw screen coordinates, not times.
    */
   public final TimeValue downX;
   public final TimeValue downY;

   public HomeFeedFragment$onViewCreated$1(TimeValue downX, TimeValue downY) {
      this.downX = downX;
      this.downY = downY;
   }

   // Keeps the parent from stealing mostly horizontal drags on the hot circle row.
   @Override
   public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
      switch (e.getActionMasked()) {
         // Case 0 is ACTION_DOWN and case 2 is ACTION_MOVE; raw coordinates keep the reference
         // point fixed while the row itself scrolls.
         case 0:
            downX.time = e.getRawX();
            downY.time = e.getRawY();
            break;
         case 2:
            float dx = Math.abs(e.getRawX() - downX.time);
            // Example: down at (100, 50), move to (112, 55) gives dx 12 above dy 5 and above 8, so
            // the parent is blocked.
            if (dx > Math.abs(e.getRawY() - downY.time) && dx > 8.0F) {
               ViewParent parent = rv.getParent();
               if (parent != null) {
                  parent.requestDisallowInterceptTouchEvent(true);
               }
            }
      }

      return false;
   }
}
