package com.example.veyra;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.RejectReportTask;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.RequestOptions;
import unnamed.CircleCrop;
import unnamed.ActionClickListener;
import unnamed.ListUtils;
import unnamed.BooleanBox;
import unnamed.VoteClickListener;
import unnamed.RuntimeSupport;
import unnamed.ResponseHandler;
import unnamed.StringUtils;
import unnamed.NativeAdHolder;
import unnamed.PostDetailState;
import unnamed.ViewAttachRunnable;
import unnamed.CenterCropTransform;
import unnamed.ViewActionRunnable;
import unnamed.MentionSpanParser;
import unnamed.BadgedTextFactory;
import unnamed.UiUpdateTask;
import unnamed.JsonArrayUtil;
import unnamed.AvatarUrls;
import java.util.ArrayDeque;
import unnamed.TagSpan;
import unnamed.AppUtils;
import unnamed.UiUpdateTask2;
import unnamed.DispatchTask2;
import unnamed.PermissionUtils;

/**
 * Feed adapter that interleaves an ad row after every six posts when ads are enabled, plus an
 * optional header at position 0 and an optional loading footer at the end. View types are 0 post,
 * 1 header, 2 ad and 3 footer.
 */
public final class PostTiebaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * With this payload, changed rows rebind text and counts but keep their loaded images.
     */
    public final Object refreshPayload = new Object();
    /**
     * With this payload, visible rows rebind and reload their images too. It is sent after a fling
     * ends.
     */
    public final Object partialPayload = new Object();

    public final List<JSONObject> items = new ArrayList();
    public boolean hasFooter = false;
    public View headerView = null;
    public RecyclerView recyclerView = null;
    public FrameLayout adHolder = null;
    public boolean adLoading = false;
    public boolean isScrolling = false;

    public RequestOptions requestOptions = null;
    /**
     * These maps and sets are keyed by ad index (0 for the first ad row, 1 for the second), not by
     * adapter position.
     */
    public final LinkedHashMap adViews = new LinkedHashMap();
    public final LinkedHashSet pendingAdPositions = new LinkedHashSet();
    /**
     * Spare ad views preloaded off screen, waiting to be placed into an ad row.
     */
    public final ArrayDeque<View> recycledAdViews = new ArrayDeque<>();
    public final LinkedHashMap adRequests = new LinkedHashMap();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public int adHeight;

    public PostTiebaAdapter() {
        this(0);
    }

    public PostTiebaAdapter(int i) {
    }

    /**
     * On press, the ring overshoots to 1.45x and the icon grows to 1.25x over 130 ms. On release,
     * only the ring shrinks to 0.85x over 100 ms.
     */
    public static void animatePress(View ring, View icon, boolean press) {
        if (press) {
            ring.animate().scaleX(1.45f).scaleY(1.45f).setDuration(130L).setInterpolator(new OvershootInterpolator(2.5f)).withEndAction(new ViewActionRunnable(ring, 6)).start();
            icon.animate().scaleX(1.25f).scaleY(1.25f).setDuration(130L).withEndAction(new ViewActionRunnable(icon, 7)).start();
        } else {
            ring.animate().scaleX(0.85f).scaleY(0.85f).setDuration(100L).withEndAction(new ViewActionRunnable(ring, 8)).start();
        }
    }

    /**
     * Every position mapping in this class branches on this. When it is false there are no ad rows
     * and posts map one to one.
     */
    public static boolean isFeedEnabled() {
        return !StringUtils.isBlank("YOUR_AD_APP_ID") && !StringUtils.isBlank("YOUR_AD_SLOT_ID");
    }

    public static void bindLikeState(VH holder, boolean liked, int count) {
        int color = holder.itemView.getContext().getColor(liked ? R.color.like_red : R.color.text_tertiary);
        holder.likeIcon.setColorFilter(color);
        holder.likeCount.setText(String.valueOf(count));
        holder.likeCount.setTextColor(color);
    }

    public static void bindDislikeState(VH holder, boolean disliked, int count) {
        int color = disliked ? -9735552 : holder.itemView.getContext().getColor(R.color.text_tertiary);
        holder.dislikeIcon.setColorFilter(color);
        holder.dislikeCount.setText(String.valueOf(count));
        holder.dislikeCount.setTextColor(color);
    }

    /**
     * Acts on the last post before ad row adsIndex, so slot 0 uses item 5 and slot 2 uses item 17.
     * It does nothing without a token or when that item is not loaded yet.
     */
    public final void prefetchPost(int adsIndex) {
        int targetFeedIndex;
        SharedPreferences sp = AppUtils.prefs;
        if (sp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String token = sp.getString("token", null);
        if (token == null || (targetFeedIndex = ((adsIndex + 1) * 6) - 1) < 0 || targetFeedIndex >= this.items.size()) {
            return;
        }
        long postId = this.items.get(targetFeedIndex).optLong("id");
        if (postId > 0) {
            ThreadsKt.thread(true, false, null, null, -1, new RejectReportTask(token, postId, 2));
        }
    }

    /**
     * Holder for one ad row. position holds the ad index, or -1 until the row is bound.
     */
    public final class AdVH extends RecyclerView.ViewHolder {
        public final FrameLayout adContainer;
        public final View adSkeleton;
        public int position;

        public AdVH(View view) {
            super(view);
            this.adContainer = (FrameLayout) view.findViewById(R.id.feedAdContainer);
            this.adSkeleton = view.findViewById(R.id.feedAdSkeleton);
            this.position = -1;
        }
    }

    /**
     * One ad per full page of six posts, so 14 posts give 2 ads and a trailing partial page gets
     * none.
     */
    public final int getPageCount() {
        return isFeedEnabled() ? this.items.size() / 6 : 0;
    }

    public final boolean hasHeaderView() {
        return this.headerView != null;
    }

    /**
     * The nine grid images sit in three rows of three. Slot 8 is wrapped in image8Wrap, which also
     * holds the "more images" label.
     */
    public final class VH extends RecyclerView.ViewHolder {
        public final TextView userAvatar;
        public final ImageView circleIcon;
        public final TextView userName;
        public final TextView meta;
        public final TextView title;
        public final TextView content;
        public final TextView tag;
        public final View voiceBar;
        public final TextView voiceLength;
        public final ImageView singleImage;
        public final TextView videoBadge;
        public final LinearLayout imageGrid;
        public final LinearLayout[] imageRows;
        public final ImageView[] gridImages;
        public final FrameLayout image8Wrap;
        public final TextView moreImages;
        public final TextView viewCount;
        public final TextView floorCount;
        public final LinearLayout likeCell;
        public final ImageView likeIcon;
        public final TextView likeCount;
        public final LinearLayout dislikeCell;
        public final ImageView dislikeIcon;
        public final TextView dislikeCount;

        public VH(View view) {
            super(view);
            this.userAvatar = (TextView) view.findViewById(R.id.postUserAvatar);
            this.circleIcon = (ImageView) view.findViewById(R.id.postCircleIcon);
            this.userName = (TextView) view.findViewById(R.id.postUserName);
            this.meta = (TextView) view.findViewById(R.id.postMeta);
            this.title = (TextView) view.findViewById(R.id.postTitle);
            this.content = (TextView) view.findViewById(R.id.postContent);
            this.tag = (TextView) view.findViewById(R.id.postTag);
            this.voiceBar = view.findViewById(R.id.tiebaVoiceBar);
            this.voiceLength = (TextView) view.findViewById(R.id.tiebaVoiceLen);
            this.singleImage = (ImageView) view.findViewById(R.id.postImgSingle);
            this.videoBadge = (TextView) view.findViewById(R.id.tiebaVideoBadge);
            this.imageGrid = (LinearLayout) view.findViewById(R.id.postImgGrid);
            this.imageRows = new LinearLayout[]{(LinearLayout) view.findViewById(R.id.postImgRow1), (LinearLayout) view.findViewById(R.id.postImgRow2), (LinearLayout) view.findViewById(R.id.postImgRow3)};
            this.gridImages = new ImageView[]{(ImageView) view.findViewById(R.id.postImg0), (ImageView) view.findViewById(R.id.postImg1), (ImageView) view.findViewById(R.id.postImg2), (ImageView) view.findViewById(R.id.postImg3), (ImageView) view.findViewById(R.id.postImg4), (ImageView) view.findViewById(R.id.postImg5), (ImageView) view.findViewById(R.id.postImg6), (ImageView) view.findViewById(R.id.postImg7), (ImageView) view.findViewById(R.id.postImg8)};
            this.image8Wrap = (FrameLayout) view.findViewById(R.id.postImg8Wrap);
            this.moreImages = (TextView) view.findViewById(R.id.postImgMore);
            this.viewCount = (TextView) view.findViewById(R.id.postViewCount);
            this.floorCount = (TextView) view.findViewById(R.id.postFloorCount);
            this.likeCell = (LinearLayout) view.findViewById(R.id.postLikeCell);
            this.likeIcon = (ImageView) view.findViewById(R.id.postLikeIcon);
            this.likeCount = (TextView) view.findViewById(R.id.postLikeCount);
            this.dislikeCell = (LinearLayout) view.findViewById(R.id.postDislikeCell);
            this.dislikeIcon = (ImageView) view.findViewById(R.id.postDislikeIcon);
            this.dislikeCount = (TextView) view.findViewById(R.id.postDislikeCount);
        }
    }

    /**
     * When imagesOnly is true, text, counts and listeners are rebound but no image loads start,
     * including the circle icon.
     */
    public final void bindPost(VH holder, JSONObject item, boolean imagesOnly) {
        JSONObject user = item.optJSONObject("user");
        String displayName = user != null ? user.optString("nickname", "") : "";
        String str = user != null ? user.optString("username", "") : "";
        // An empty nickname falls back to the username.
        if (displayName.length() <= 0) {
            displayName = str;
        }
        String circle = item.optString("circle_name", "");
        int userId = user != null ? user.optInt("id", 0) : 0;
        Intrinsics.checkNotNull(circle);
        holder.userName.setText(BadgedTextFactory.withBadge(userId, circle));
        holder.userName.setVisibility(circle.length() > 0 ? View.VISIBLE : View.GONE);
        String iconRaw = item.optString("circle_icon", "");
        String iconNorm = AvatarUrls.normalizeUrl(iconRaw);
        if (iconNorm == null || iconNorm.length() == 0) {
            holder.circleIcon.setVisibility(View.GONE);
        } else {
            holder.circleIcon.setVisibility(View.VISIBLE);
            if (!imagesOnly) {
                com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(iconNorm).apply(RequestOptions.hyc(new CircleCrop()).placeholder(R.drawable.bg_avatar_circle)).into(holder.circleIcon);
            }
        }
        holder.userAvatar.setText(StringUtils.ellipsize(1, circle.length() > 0 ? circle : displayName));
        int heat = item.optInt("heat", 0);
        StringBuilder append = new StringBuilder().append(StringUtils.ellipsize(10, item.optString("created_at", ""))).append((heat <= 0) ? "" : JsonArrayUtil.formatCountSuffix(heat, " · 🔥"));
        CharSequence meta = append.toString();
        // The badge tag is only shown when there is no circle name and the user id is in badgeIds.
        // It is a one-character placeholder covered by TagSpan.
        if (circle.length() == 0 && userId > 0 && ((Set) BadgedTextFactory.badgeIds).contains(userId)) {
            SpannableStringBuilder tagSpan = new SpannableStringBuilder(" ");
            tagSpan.setSpan(new TagSpan(), 0, 1, 33);
            tagSpan.append(meta);
            meta = tagSpan;
        }
        holder.meta.setText(meta);
        holder.title.setText(item.optString("title", ""));
        holder.content.setText(MentionSpanParser.linkifyDefaults$default(item.optString("content", ""), null, null, 14));
        String voiceUrl = item.optString("voice_url", "");
        Intrinsics.checkNotNull(voiceUrl);
        if (voiceUrl.length() > 0) {
            holder.voiceBar.setVisibility(View.VISIBLE);
            holder.voiceLength.setText(item.optInt("voice_seconds", 0) + "″");
            // A voice post with no text shows a placeholder instead of an empty body.
            if (item.optString("content", "").length() == 0) {
                holder.content.setText("[语音]");
            }
        } else {
            holder.voiceBar.setVisibility(View.GONE);
        }
        // is_top wins over is_essence when both are set.
        if (item.optBoolean("is_top")) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText("置顶");
        } else if (item.optBoolean("is_essence")) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText("精华");
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        holder.viewCount.setText(String.valueOf(item.optInt("view_count", 0)));
        holder.floorCount.setText(String.valueOf(item.optInt("floor_count", 0)));
        bindLikeState(holder, item.optBoolean("is_liked", false), item.optInt("like_count", 0));
        bindDislikeState(holder, item.optBoolean("is_disliked", false), item.optInt("dislike_count", 0));
        holder.dislikeCell.setOnClickListener(new VoteClickListener(holder, item, this, 0));
        holder.likeCell.setOnClickListener(new VoteClickListener(holder, item, this, 1));
        if (!imagesOnly) {
            JSONArray images = item.optJSONArray("images");
            JSONArray thumbs = item.optJSONArray("images_t");
            // thumbImages stays index-aligned with fullImages: one entry per kept full URL, with
            // "" when there is no usable thumbnail.
            List fullImages = new ArrayList();
            List<String> thumbImages = new ArrayList<>();
            if (images != null) {
                int length = images.length();
                for (int i = 0; i < length; i++) {
                    String urlStr = images.optString(i, "");
                    String normalized = AvatarUrls.normalizeUrl(urlStr);
                    if (normalized != null && !StringUtils.isBlank(normalized)) {
                        fullImages.add(normalized);
                        String norm = null;
                        if (thumbs != null) {
                            // The thumbnail is looked up by the original images index, not by the
                            // filtered index.
                            String thumbRaw = thumbs.optString(i, "");
                            if (thumbRaw != null && !StringUtils.isBlank(thumbRaw)) {
                                norm = thumbRaw;
                            }
                            norm = norm != null ? AvatarUrls.normalizeUrl(norm) : null;
                        }
                        thumbImages.add(norm != null ? norm : "");
                    }
                }
            }
            List urls = fullImages;
            if (urls.isEmpty()) {
                holder.singleImage.setVisibility(View.GONE);
                holder.imageGrid.setVisibility(View.GONE);
            } else {
                RequestManager requestManager = com.bumptech.glide.Glide.with(holder.itemView.getContext());
                Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
                // requestOptions is only set once the adapter is attached. Before that, plain
                // options are used without crop or rounding.
                BaseRequestOptions baseOptions = this.requestOptions;
                if (baseOptions == null) {
                    baseOptions = new RequestOptions();
                }
                BaseRequestOptions options = baseOptions;
                int screenWidth = holder.itemView.getResources().getDisplayMetrics().widthPixels;
                // Images load at half size while the list is flinging.
                float scrollFactor = this.isScrolling ? 0.5f : 1.0f;
                int fullSize = (int) (screenWidth * scrollFactor);
                // The width is divided before scaling. For example, 1080 px while flinging gives
                // 540 px for a single image and 180 px per grid cell.
                int gridCellSize = (int) ((screenWidth / 3) * scrollFactor);
                if (urls.size() == 1) {
                    holder.singleImage.setVisibility(View.VISIBLE);
                    holder.imageGrid.setVisibility(View.GONE);
                    requestManager.load((String) urls.get(0)).apply(options.override(fullSize, fullSize)).into(holder.singleImage);
                    String videoUrl = item.optString("video_url", "");
                    Intrinsics.checkNotNull(videoUrl);
                    if (videoUrl.length() > 0) {
                        holder.videoBadge.setVisibility(View.VISIBLE);
                        holder.videoBadge.setText("▶ " + item.optInt("video_seconds", 0) + "s");
                        Context context = holder.itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        PostDetailState.preloadVideo(context, videoUrl);
                    } else {
                        holder.videoBadge.setVisibility(View.GONE);
                    }
                } else {
                    holder.videoBadge.setVisibility(View.GONE);
                    holder.singleImage.setVisibility(View.GONE);
                    holder.imageGrid.setVisibility(View.VISIBLE);
                    int shown = Math.min(urls.size(), 9);
                    // Rounds up to whole rows, so 4 images use 2 rows and 7 use 3.
                    int rows = (shown + 2) / 3;
                    int rowCount = holder.imageRows.length;
                    for (int i2 = 0; i2 < rowCount; i2++) {
                        holder.imageRows[i2].setVisibility((i2 >= rows) ? View.GONE : View.VISIBLE);
                    }
                    for (int i3 = 0; i3 < 9; i3++) {
                        // For slot 8 the wrapper's visibility is toggled, but the image still
                        // loads into gridImages[8].
                        View target = i3 == 8 ? holder.image8Wrap : holder.gridImages[i3];
                        if (i3 < shown) {
                            target.setVisibility(View.VISIBLE);
                            String mainUrl = (String) urls.get(i3);
                            String thumbUrl = ListUtils.getOrNull(thumbImages, i3);
                            if (thumbUrl != null && !StringUtils.isBlank(thumbUrl) && !thumbUrl.equals(mainUrl)) {
                                RequestBuilder request = requestManager.load(thumbUrl).error(requestManager.load(mainUrl));
                                Intrinsics.checkNotNull(request);
                                request.apply(options.override(gridCellSize, gridCellSize)).into(holder.gridImages[i3]);
                            } else {
                                requestManager.load(mainUrl).apply(options.override(gridCellSize, gridCellSize)).into(holder.gridImages[i3]);
                            }
                        } else {
                            target.setVisibility(View.GONE);
                        }
                    }
                    // Only the first nine images are shown. For example, 12 images show the label
                    // "共 12 图".
                    if (urls.size() > 9) {
                        holder.moreImages.setVisibility(View.VISIBLE);
                        holder.moreImages.setText("共 " + urls.size() + " 图");
                    } else {
                        holder.moreImages.setVisibility(View.GONE);
                    }
                }
            }
        }
        holder.itemView.setOnClickListener(new ActionClickListener(18, holder, item));
    }

    @Override
    public int getItemCount() {
        // Rows are header, posts, one ad per full page, then footer. For example, 14 posts with a
        // header and footer give 1+14+2+1 = 18 rows.
        int realIndex = this.items.size() + (hasHeaderView() ? 1 : 0) + getPageCount();
        return realIndex + (this.hasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int adjusted;
        // The footer check comes first, so the last row is the footer even when it falls on an ad
        // slot.
        if (this.hasFooter && position == getItemCount() - 1) {
            return 3;
        }
        if (hasHeaderView() && position == 0) {
            return 1;
        }
        // Every seventh row after the header is an ad slot.
        return (isFeedEnabled() && (adjusted = position - (hasHeaderView() ? 1 : 0)) >= 0 && adjusted % 7 == 6) ? 2 : 0;
    }

    public final void setHeaderView(View view) {
        if (this.headerView == view) {
            return;
        }
        boolean old = this.headerView != null;
        boolean nw = view != null;
        // Adding or removing the header shifts every row by one. Swapping one header view for
        // another rebinds everything.
        if (old && !nw) {
            this.headerView = null;
            notifyItemRemoved(0);
        } else if (!old && nw) {
            this.headerView = view;
            notifyItemInserted(0);
        } else {
            this.headerView = view;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // The corner radius is 6 dp, truncated. For example, density 2.75 gives 16 px.
        int cornerRadius = (int) (6.0f * recyclerView.getResources().getDisplayMetrics().density);
        this.requestOptions = new RequestOptions().transform(new CenterCropTransform(), new RoundedCorners(cornerRadius));
        recyclerView.addOnScrollListener(new PostTiebaAdapter$onAttachedToRecyclerView$1(this));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof VH) {
            // Maps a list position to an item index by skipping one ad row per seven. For example,
            // adjusted position 8 is page 1, offset 1, so item 7.
            int idx = position - (hasHeaderView() ? 1 : 0);
            if (isFeedEnabled()) {
                int pg = idx / 7;
                int off = idx % 7;
                idx = (pg * 6) + off;
            }
            bindPost((VH) holder, this.items.get(idx), false);
            return;
        }
        if (holder instanceof AdVH) {
            AdVH adHolder = (AdVH) holder;
            // Ad rows sit at adjusted positions 6, 13, 20 and so on, which give ad indexes 0, 1,
            // 2.
            int feedIndex = position - (hasHeaderView() ? 1 : 0);
            int adsIndex = feedIndex / 7;
            adHolder.position = adsIndex;
            View skeleton = adHolder.adSkeleton;
            FrameLayout container = adHolder.adContainer;
            ensureAdSlot();
            Integer adKey = Integer.valueOf(adsIndex);
            View cached = (View) this.adViews.get(adKey);
            if (cached != null) {
                // A view can only have one parent, so it is detached from any earlier row before
                // it is added here.
                ViewParent parent = cached.getParent();
                ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (parentGroup != null) {
                    parentGroup.removeView(cached);
                }
                container.removeAllViews();
                container.addView(cached);
                container.setVisibility(View.VISIBLE);
                skeleton.setVisibility(View.GONE);
                return;
            }
            ArrayDeque<View> recyclePool = this.recycledAdViews;
            // If no view is cached for this slot, a preloaded spare is taken and bound to this
            // slot from now on.
            View recycled = recyclePool.isEmpty() ? null : recyclePool.removeFirst();
            if (recycled != null) {
                ViewParent parent2 = recycled.getParent();
                ViewGroup parentGroup2 = parent2 instanceof ViewGroup ? (ViewGroup) parent2 : null;
                if (parentGroup2 != null) {
                    parentGroup2.removeView(recycled);
                }
            } else {
                recycled = null;
            }
            if (recycled != null) {
                container.removeAllViews();
                container.addView(recycled);
                container.setVisibility(View.VISIBLE);
                skeleton.setVisibility(View.GONE);
                this.adViews.put(adKey, recycled);
                this.adRequests.remove(adKey);
                recycled.post(new DispatchTask2(7, recycled, this));
                prefetchPost(adsIndex);
                return;
            }
            // With nothing ready, a skeleton sized to the ad height holds the row while the ad
            // loads.
            container.removeAllViews();
            skeleton.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = skeleton.getLayoutParams();
            if (params != null && params.height != getAdHeight()) {
                params.height = getAdHeight();
                skeleton.setLayoutParams(params);
            }
            container.setVisibility(View.VISIBLE);
            // Only one load is started per ad index. Binding the same slot again while its load is
            // pending only shows the skeleton.
            if (!this.pendingAdPositions.add(adKey)) {
                return;
            }
            Context ctx = holder.itemView.getContext();
            Activity activity = ctx instanceof Activity ? (Activity) ctx : null;
            // Without an Activity context, the slot is unmarked so that a later bind can try
            // again.
            if (activity == null) {
                this.pendingAdPositions.remove(Integer.valueOf(adsIndex));
                return;
            }
            Runnable timeout = new UiUpdateTask(adHolder, adsIndex, this, 10);
            // A follow-up task runs 7 s later, whether or not the load has finished.
            this.mainHandler.postDelayed(timeout, 7000);
            container.post(new ResponseHandler(adsIndex, 6, adHolder, this, activity));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (holder instanceof VH) {
            // With no payloads, the holder gets a full bind through the two-argument overload.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, RuntimeSupport.asMutableList(payloads));
                return;
            }
            // partialPayload reloads images. Any other payload, such as refreshPayload, leaves
            // images as they are.
            boolean textOnly = payloads.contains(this.partialPayload);
            int idx = position - (hasHeaderView() ? 1 : 0);
            if (isFeedEnabled()) {
                int pg = idx / 7;
                int off = idx % 7;
                idx = (pg * 6) + off;
            }
            bindPost((VH) holder, this.items.get(idx), !textOnly);
            return;
        }
        super.onBindViewHolder(holder, position, RuntimeSupport.asMutableList(payloads));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == 3) {
            View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_loading, parent, false);
            return new PostTiebaAdapter$onCreateViewHolder$2(inflate2);
        }
        if (viewType == 1) {
            View view = this.headerView;
            Intrinsics.checkNotNull(view);
            return new PostTiebaAdapter$onCreateViewHolder$1(view);
        }
        if (viewType == 2) {
            View inflateAd = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_ad, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflateAd, "inflate(...)");
            return new AdVH(inflateAd);
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_tieba, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new VH(inflate);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onDetachedFromRecyclerView(recyclerView);
        // The spare views and the off-screen container belong to the window being left. They are
        // dropped so that a later attach builds fresh ones.
        this.recyclerView = null;
        this.recycledAdViews.clear();
        View container = this.adHolder;
        if (container != null) {
            ViewParent parent = container.getParent();
            ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (parentGroup != null) {
                parentGroup.removeView(container);
            }
            this.adHolder = null;
        }
        this.adLoading = false;
    }

    /**
     * Starts preloading one spare ad view. It does nothing while a load is running or a spare is
     * already waiting, so at most one load and one spare exist at a time.
     */
    public final void ensureAdSlot() {
        View view;
        if (!isFeedEnabled() || this.adLoading || !this.recycledAdViews.isEmpty()) {
            return;
        }
        if (this.adHolder == null && (view = this.recyclerView) != null) {
            Context viewCtx = view.getContext();
            if (viewCtx != null) {
                Activity act = viewCtx instanceof Activity ? (Activity) viewCtx : null;
                if (act != null) {
                    ViewGroup root = (ViewGroup) act.getWindow().getDecorView().findViewById(android.R.id.content);
                    if (root != null) {
                        // Off-screen container in which ads are preloaded.
                        FrameLayout container = new FrameLayout(viewCtx);
                        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                        // The container is laid out inside the activity content view but shifted
                        // far off screen, so a loading ad is never visible.
                        container.setTranslationX(-10000.0f);
                        root.addView(container);
                        this.adHolder = container;
                    }
                }
            }
        }
        FrameLayout container2 = this.adHolder;
        if (container2 == null) {
            return;
        }
        Context ctx = container2.getContext();
        Activity activity = ctx instanceof Activity ? (Activity) ctx : null;
        if (activity == null) {
            return;
        }
        // adLoading is set before the request and cleared again if the request is not started, so
        // ensureAdSlot cannot start a second load meanwhile.
        this.adLoading = true;
        container2.removeAllViews();
        BooleanBox completed = new BooleanBox();
        ViewAttachRunnable denyTask = new ViewAttachRunnable(completed, container2, this);
        if (PermissionUtils.requestPermission(activity, container2, new NativeAdHolder(this, denyTask, completed, container2))) {
            // Follow-up tasks run at 200 ms and 15 s. Both receive the shared completed flag.
            this.mainHandler.postDelayed(denyTask, 200L);
            this.mainHandler.postDelayed(new UiUpdateTask2(completed, this, denyTask, container2, 8), 15000L);
        } else {
            this.adLoading = false;
        }
    }

    /**
     * Falls back to 140 dp when no height is set. With density 3.0, which is also the default when
     * no metrics are available, that is 420 px.
     */
    public final int getAdHeight() {
        if (this.adHeight > 0) {
            return this.adHeight;
        }
        float f = 140;
        View view = this.recyclerView;
        Resources resources;
        DisplayMetrics metrics = (view == null || (resources = view.getResources()) == null) ? null : resources.getDisplayMetrics();
        return (int) (f * (metrics != null ? metrics.density : 3.0f));
    }

    public final void setItems(List newItems) {
        int i;
        // The old list is copied before clearing, because items is reused in place.
        List oldItems = ListUtils.copyList(this.items);
        this.items.clear();
        this.items.addAll(newItems);
        // Pending ad loads are forgotten on every reset. Their keys are ad indexes that no longer
        // match the new list.
        this.pendingAdPositions.clear();
        this.adRequests.clear();
        // A list of the same size is compared item by item, and only rows whose JSON text changed
        // are notified. A list of a new size does a full refresh and drops the spare ads.
        if (oldItems.size() == this.items.size()) {
            int size = this.items.size();
            boolean diff = false;
            for (int i2 = 0; i2 < size; i2++) {
                JSONObject old = (JSONObject) oldItems.get(i2);
                JSONObject nw = this.items.get(i2);
                if (old != nw) {
                    String oldStr = old.toString();
                    String newStr = this.items.get(i2).toString();
                    if (!Intrinsics.areEqual(oldStr, newStr)) {
                        diff = true;
                        if (!isFeedEnabled()) {
                            i = i2 + (hasHeaderView() ? 1 : 0);
                        } else {
                            // This is the reverse of the bind mapping. For example, item 7 is page
                            // 1, offset 1, so position 8, or 9 with a header.
                            int pg = i2 / 6;
                            int off = i2 % 6;
                            i = ((hasHeaderView() ? 1 : 0) + (pg * 7)) + off;
                        }
                        notifyItemChanged(i, this.refreshPayload);
                    }
                }
            }
            // When nothing changed, it returns before ensureAdSlot.
            if (!diff) {
                return;
            }
        } else {
            this.recycledAdViews.clear();
            notifyDataSetChanged();
        }
        ensureAdSlot();
    }

    public final void addItems(List extraItems) {
        int offset = this.items.size();
        int oldAdCount = getPageCount();
        this.items.addAll(extraItems);
        // New rows start after the old posts and ads. The count includes the ads the new items
        // complete. For example, going from 10 to 15 posts inserts 6 rows at position 11.
        int insertStart = offset + (hasHeaderView() ? 1 : 0) + oldAdCount;
        notifyItemRangeInserted(insertStart, extraItems.size() + (getPageCount() - oldAdCount));
        ensureAdSlot();
    }

    public final void setFooterVisible(boolean visible) {
        if (this.hasFooter == visible) {
            return;
        }
        // The footer index is the same before and after the toggle, because it does not depend on
        // hasFooter.
        int base = this.items.size() + (hasHeaderView() ? 1 : 0);
        int footerIndex = base + getPageCount();
        this.hasFooter = visible;
        if (visible) {
            notifyItemInserted(footerIndex);
        } else {
            notifyItemRemoved(footerIndex);
        }
    }
}
