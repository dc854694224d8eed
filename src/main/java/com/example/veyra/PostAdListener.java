/*
 * Callback for one native ad request in the post list, tied to the holder and position it was made
 * for. On exposure it keeps the ad's view in the adapter if the holder is still bound to that
 * position. Otherwise, and on error, it only drops the position from pendingAdPositions. The other
 * callbacks do nothing.
 */
package com.example.veyra;

import android.view.View;

import com.yufeng.listener.AdError;
import com.yufeng.listener.YFNativeAdListener;

import unnamed.DispatchTask2;

public final class PostAdListener implements YFNativeAdListener {
   public final PostTiebaAdapter.AdVH holder;
   public final int position;
   public final PostTiebaAdapter adapter;

   public PostAdListener(PostTiebaAdapter.AdVH holder, int position, PostTiebaAdapter adapter) {
      this.holder = holder;
      this.position = position;
      this.adapter = adapter;
   }

   @Override
   public final void onError(AdError error) {
      adapter.pendingAdPositions.remove(position);
      if (error != null) {
         error.toString();
      }
   }

   @Override
   public final void onExposure() {
      // The first child of adContainer is taken as the ad view; it is null if the container is
      // empty.
      View adView = holder.adContainer.getChildAt(0);
      // Only show the ad if the holder is still bound to the position it was requested for.
      if (holder.position == position && adView != null) {
         // The view is stored by position and its request entry cleared before the skeleton is
         // swapped for the ad container.
         adapter.adViews.put(position, adView);
         adapter.adRequests.remove(Integer.valueOf(position));
         holder.adContainer.setVisibility(View.VISIBLE);
         holder.adSkeleton.setVisibility(View.GONE);
         adView.post(new DispatchTask2(7, adView, adapter));
         adapter.prefetchPost(position);
         return;
      }

      // A holder rebound to another position, or an empty container, discards this ad.
      adapter.pendingAdPositions.remove(position);
   }

   @Override
   public final void onClick() {
   }

   @Override
   public final void onClose() {
   }

   @Override
   public final void onLoaded() {
   }
}
