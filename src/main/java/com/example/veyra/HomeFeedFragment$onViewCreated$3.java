/*
 * Scroll listener on the main feed list that pushes FloatingNavBar.lastCaptureTime 200 ms ahead on
 * each vertical scroll and requests the next page near the list's end. Paging reads state owned by
 * the fragment: its loading flag, page counter, totalCount and the post adapter's item count.
 */
package com.example.veyra;

import android.os.SystemClock;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class HomeFeedFragment$onViewCreated$3 extends RecyclerView.OnScrollListener {
   public final HomeFeedFragment fragment;

   public HomeFeedFragment$onViewCreated$3(HomeFeedFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onScrolled(RecyclerView rv, int dx, int dy) {
      if (dy != 0) {
         FloatingNavBar.lastCaptureTime = SystemClock.uptimeMillis() + 200;
      }

      // Load the next page once the last visible item is within three of the end.
      if (!fragment.loading && fragment.postAdapter.getItemCount() != 0 && fragment.page * 10 < fragment.totalCount) {
         RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
         LinearLayoutManager manager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
         if (manager != null && manager.findLastVisibleItemPosition() >= fragment.postAdapter.getItemCount() - 3) {
            // Flags 2 keep append mode on; loadFeed sets loading, so later scroll events return
            // early instead of asking for the same page again.
            HomeFeedFragment.loadFeed(fragment, 2);
         }
      }
   }
}
