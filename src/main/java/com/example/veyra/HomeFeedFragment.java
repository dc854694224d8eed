/*
 * Fragment that shows one feed of posts, whose kind getFeedType resolves lazily, with paging, pull
 * to refresh and a status text that replaces the list while loading, empty, logged out or failed.
 * loadFeed is the entry point for fetching: it checks the stored token, adjusts page, bumps
 * requestId and hands a FeedLoadFunction to runAsync, while the loading flag turns away
 * overlapping calls. loadFeed and showState use feedList and statusText, so they depend on
 * onViewCreated having run. For the HOT type a horizontal circle row becomes the list header and
 * loadHotCircles fills it.
 */
package com.example.veyra;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import unnamed.ActionClickListener2;
import unnamed.AppUtils;
import unnamed.AvatarUrls;
import unnamed.RequestOptions;
import unnamed.CircleCrop;
import unnamed.ClickDispatcher;
import unnamed.FeedLoadFunction;
import unnamed.FeedLoadState;
import unnamed.FeedType;
import unnamed.HomeFeedSupplier;
import unnamed.RefreshHandler;
import unnamed.RuntimeHelpers;
import unnamed.StringUtils;
import unnamed.TaskDispatcher;
import unnamed.TimeValue;

public final class HomeFeedFragment extends Fragment {
   /**
    * Static raw list holding each fragment between its onStart and onStop, shared across all
    * instances.
    */
   public static final ArrayList activeFragments = new ArrayList<>();
   /**
    * Incremented once per loadFeed call that gets past the guards; the new value travels with the
    * async task.
    */
   public int requestId;
   public RecyclerView hotCircleList;
   /**
    * Null until the first loadFeed call; onResume compares it with the current login status.
    */
   public Boolean loggedIn;
   public View hotSectionView;
   public boolean loadedOnce;
   public SwipeRefreshLayout swipeRefresh;
   public TextView statusText;
   public boolean loading;
   public boolean viewReady;
   /**
    * Compared with page * 10 by the scroll listener to decide whether more pages exist.
    */
   public int totalCount;
   /**
    * Guards loadHotCircles; while true, further calls do nothing.
    */
   public boolean refreshing;
   public RecyclerView feedList;
   /**
    * Created once per fragment and attached again to each new view in onViewCreated.
    */
   public final PostTiebaAdapter postAdapter = new PostTiebaAdapter(0);
   public final HotCircleAdapter hotCircleAdapter = new HotCircleAdapter();
   public final Lazy feedTypeLazy;
   public FeedLoadState state;
   /**
    * One-based page counter, reset to 1 on every non-append load.
    */
   public int page;

   public HomeFeedFragment() {
      HomeFeedSupplier feedTypeSupplier = new HomeFeedSupplier(this, 0);
      feedTypeLazy = LazyKt.lazy(feedTypeSupplier);
      state = FeedLoadState.LOADING;
      page = 1;
   }

   // Bit 1 clear: append the next page; bit 2 clear: reload without showing the loading state.
   public static void loadFeed(HomeFeedFragment fragment, int flags) {
      // Examples: onResume passes 3 (page 1, loading state shown) or 1 (page 1, status left as
      // is), and the scroll listener passes 2 (next page).
      boolean append = true;
      if ((flags & 1) != 0) {
         append = false;
      }

      boolean silent = true;
      if ((flags & 2) != 0) {
         silent = false;
      }

      // The early return comes before the prefs read, so a call made during a load leaves loggedIn
      // untouched.
      if (fragment.loading) {
         return;
      }

      SharedPreferences prefs = AppUtils.prefs;
      String token = prefs.getString("token", null);
      // A blank token counts as logged out, the same as a missing one.
      fragment.loggedIn = !(token == null || StringUtils.isBlank(token));
      // The follow tab needs a token. Setting loadedOnce lets onResume reload once the login
      // state changes.
      if (RuntimeHelpers.areEqual(fragment.getFeedType().key, "follow") && (token == null || StringUtils.isBlank(token))) {
         fragment.postAdapter.setItems(CollectionsKt.emptyList());
         fragment.showState(FeedLoadState.NOT_LOGGED_IN);
         fragment.loadedOnce = true;
         return;
      }

      if (append) {
         // Page moves forward before the request: page 2 becomes 3 and 3 is the page captured
         // below.
         fragment.page++;
         // Queued with post, so the task runs later on the main thread rather than inside this
         // call.
         fragment.feedList.post(new TaskDispatcher(fragment, 16));
      } else {
         fragment.page = 1;
         if (!silent) {
            fragment.showState(FeedLoadState.LOADING);
         }
      }

      // loading is set before the task starts so any call in the meantime returns at the guard
      // above.
      fragment.loading = true;
      int currentId = ++fragment.requestId;
      int currentPage = fragment.page;
      // page and requestId are copied into the task, so it keeps the values from launch even if
      // later calls change the fields.
      RuntimeHelpers.runAsync(31, null, new FeedLoadFunction(fragment, currentPage, token, currentId, append, silent));
   }

   /**
    * Formats with one decimal and strips a trailing ".0": 1.2 with "w" gives "1.2w", while 1.0
    * with "k" gives "1k".
    */
   public static final String formatCount(float value, String suffix) {
      return StringsKt.removeSuffix(String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(value)}, 1)), ".0").concat(suffix);
   }

   /**
    * Cases follow the declaration order of FeedLoadState, and the inner switch follows FeedType.
    * Reordering either enum changes which text shows, and only case 1 shows the list.
    */
   public final void showState(FeedLoadState newState) {
      this.state = newState;
      String message;
      switch (newState.ordinal()) {
         case 0:
            feedList.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("加载中…");
            break;
         case 1:
            feedList.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
            break;
         case 2:
            feedList.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("登录后查看你关注圈子的最新动态\n点击去登录");
            break;
         case 3:
            feedList.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            // The empty message depends on the feed type's ordinal; a type beyond the three
            // handled would throw.
            switch (getFeedType().ordinal()) {
               case 0:
                  message = "还没有热门内容\n去社区看看 →";
                  break;
               case 1:
                  message = "还没有任何帖子\n去社区看看 →";
                  break;
               case 2:
                  message = "你关注的圈子还没有新动态\n去社区看看 →";
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }

            statusText.setText(message);
            break;
         case 4:
            feedList.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("加载失败,点击重试");
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   public final void loadHotCircles() {
      // The flag stays set after this call, so until it is reset, later calls skip the request.
      if (!this.refreshing) {
         this.refreshing = true;
         RuntimeHelpers.runAsync(31, null, new HomeFeedSupplier(this, 1));
      }
   }

   public final FeedType getFeedType() {
      // The first call runs the supplier; later calls return the cached value.
      return (FeedType) this.feedTypeLazy.getValue();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_home_feed, container, false);
      return view;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // The view fields still point at the destroyed views; this flag is the only marker that they
      // are stale.
      this.viewReady = false;
   }

   @Override
   public final void onResume() {
      super.onResume();
      SharedPreferences prefs = AppUtils.prefs;
      String token = prefs.getString("token", null);
      boolean nowLoggedIn = !(token == null || StringUtils.isBlank(token));
      // Once a load or the logged-out state has been shown, reload with the loading state only
      // when login status changed. Until then, reload on every resume. Otherwise reload silently
      // once when PostDetailActivity.cacheEnabled is set, clearing it first. A null loggedIn never
      // equals nowLoggedIn.
      if (this.loadedOnce && !RuntimeHelpers.areEqual(this.loggedIn, nowLoggedIn)) {
         // If a load is already running, loadFeed returns without doing anything, so a resume
         // during loading does not queue a second request.
         loadFeed(this, 3);
      } else if (!this.loadedOnce) {
         loadFeed(this, 3);
      } else if (PostDetailActivity.cacheEnabled) {
         PostDetailActivity.cacheEnabled = false;
         loadFeed(this, 1);
      }
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Paired with the removal in onStop, so a started fragment appears in the list once.
      activeFragments.add(this);
   }

   @Override
   public final void onStop() {
      super.onStop();
      activeFragments.remove(this);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.feedList = view.findViewById(R.id.feedList);
      this.statusText = view.findViewById(R.id.feedStatusText);
      this.swipeRefresh = view.findViewById(R.id.swipeRefresh);
      this.viewReady = true;
      // The scroll listener casts the layout manager to LinearLayoutManager to find the last
      // visible item, so paging depends on this type.
      feedList.setLayoutManager(new LinearLayoutManager(requireContext()));
      PostTiebaAdapter adapter = this.postAdapter;
      feedList.setAdapter(adapter);
      RecyclerView.ItemAnimator itemAnimator = feedList.getItemAnimator();
      SimpleItemAnimator animator = itemAnimator instanceof DefaultItemAnimator ? (DefaultItemAnimator) itemAnimator : null;
      if (animator != null) {
         animator.setSupportsChangeAnimations(false);
      }

      feedList.setItemAnimator(null);
      // Tells the list that its own size does not change with the adapter's contents.
      feedList.setHasFixedSize(true);
      // Keeps up to six offscreen item views bound before they go to the recycled pool.
      feedList.setItemViewCacheSize(6);
      if (getFeedType() == FeedType.HOT) {
         LayoutInflater layoutInflater = getLayoutInflater();
         View hotSection = layoutInflater.inflate(R.layout.layout_hot_section, feedList, false);
         this.hotSectionView = hotSection;
         this.hotCircleList = hotSection.findViewById(R.id.hotCircleList);
         // Orientation 0 is horizontal; the touch listener added below keeps sideways drags on
         // this row.
         hotCircleList.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
         hotCircleList.setAdapter(this.hotCircleAdapter);
         // The section is given to the post adapter as its header, and other feed types pass null.
         adapter.setHeaderView(hotSection);
         loadHotCircles();
         // Fresh coordinate holders for each created view, shared only with this row's touch
         // listener.
         TimeValue downX = new TimeValue();
         TimeValue downY = new TimeValue();
         hotCircleList.addOnItemTouchListener(new HomeFeedFragment$onViewCreated$1(downX, downY));
      } else {
         adapter.setHeaderView(null);
      }

      swipeRefresh.setOnRefreshListener(new RefreshHandler(this, 10));
      // This listener drives paging for the feed.
      feedList.addOnScrollListener(new HomeFeedFragment$onViewCreated$3(this));
      statusText.setOnClickListener(new ActionClickListener2(this, 2));
   }

   /**
    * Adapter for the horizontal hot circle row, binding one JSON circle object per item.
    */
   public final class HotCircleAdapter extends RecyclerView.Adapter {
      /**
       * Raw list of JSONObject circles; each bind casts its entry.
       */
      public final ArrayList items = new ArrayList<>();

      @Override
      public final int getItemCount() {
         return this.items.size();
      }

      @Override
      public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         VH vh = (VH) holder;
         ImageView iconImage = vh.iconImage;
         JSONObject circle = (JSONObject) this.items.get(position);
         String name = circle.optString("name", "");
         vh.nameText.setText(name);
         TextView iconText = vh.iconText;
         String initial = StringUtils.takeFirst(1, name);
         // The first character of the name becomes the icon text, with "圈" used when the name is
         // empty.
         iconText.setText(initial.length() == 0 ? "圈" : initial);
         vh.scoreText.setText("热度 " + circle.optInt("hot_score", 0));
         TextView countText = vh.countText;
         StringBuilder builder = new StringBuilder();
         int followCount = circle.optInt("follow_count", 0);
         // Examples: 25300 followers gives 2.53, formatted to "2.5w"; 1000 gives "1k"; 999 stays
         // "999".
         countText.setText(builder.append(followCount >= 10000 ? HomeFeedFragment.formatCount(followCount / 10000.0F, "w")
               : followCount >= 1000 ? HomeFeedFragment.formatCount(followCount / 1000.0F, "k") : String.valueOf(followCount))
               .append(" 人关注").toString());
         vh.followedText.setVisibility(circle.optBoolean("is_followed", false) ? View.VISIBLE : View.GONE);
         String icon = circle.optString("icon", "");
         // A blank icon hides the image, leaving only the text initial visible.
         if (!StringUtils.isBlank(icon)) {
            Glide.with(vh.itemView).load(AvatarUrls.resolve(icon)).apply(new RequestOptions().transform(new CircleCrop())).placeholder(R.drawable.bg_avatar_circle).into(iconImage);
            iconImage.setVisibility(View.VISIBLE);
         } else {
            iconImage.setVisibility(View.GONE);
         }

         // The click listener is rebuilt on each bind, so it carries the circle and name for the
         // current position.
         vh.itemView.setOnClickListener(new ClickDispatcher(3, vh, circle, name));
      }

      @Override
      public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_circle, parent, false);
         return new VH(view);
      }

      /**
       * Looks up each child view once per created holder so later binds skip findViewById.
       */
      public final class VH extends RecyclerView.ViewHolder {
         public final TextView iconText;
         public final ImageView iconImage;
         public final TextView nameText;
         public final TextView scoreText;
         public final TextView countText;
         public final TextView followedText;

         public VH(View view) {
            super(view);
            this.iconText = view.findViewById(R.id.hotIconText);
            this.iconImage = view.findViewById(R.id.hotIconImage);
            this.nameText = view.findViewById(R.id.hotName);
            this.scoreText = view.findViewById(R.id.hotScore);
            this.countText = view.findViewById(R.id.hotCount);
            this.followedText = view.findViewById(R.id.hotFollowed);
         }
      }
   }
}
