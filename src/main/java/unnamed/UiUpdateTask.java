/*
 * Applies one finished result to a screen or object, with kind choosing the case; each case casts
 * target and extra to the types it expects and reads value as its number. Most cases deliver an
 * ApiResponse to an activity: they check that the activity is neither destroyed nor finishing,
 * then update loading flags, paging state and views. Case 10 retries an ad slot in
 * PostTiebaAdapter, case 4 forwards a DRM session event, and any other kind shows a new-message
 * overlay banner or falls back to a notification. Callers must pass the target and extra types the
 * kind expects, or the casts throw ClassCastException. Because most cases change views, the task
 * has to run on the main thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import com.example.veyra.CircleAdapter;
import com.example.veyra.CircleDetailActivity;
import com.example.veyra.CircleInfoActivity;
import com.example.veyra.EarningsDetailActivity;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.MainActivity;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.PostTiebaAdapter;
import com.example.veyra.TopicPostsActivity;
import com.example.veyra.VeyraApp;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UiUpdateTask implements Runnable {
    /**
     * Selects the case in run(); kinds without their own case, such as 3 or 7, fall through to the
     * overlay/notification default.
     */
    public final int kind;
    /**
     * Receiver of the update; each case casts it to its own type: an activity, a view holder, a
     * DRM dispatcher or the application.
     */
    public final Object target;
    /**
     * Its meaning depends on kind: the loaded page number in the list cases, the posting policy in
     * case 2, the DRM state in case 4, the id compared with the stored user id in case 6, and the
     * ad slot index in case 10.
     */
    public final int value;
    /**
     * Payload for the case, usually an ApiResponse; case 0 expects a String, case 4 the listener,
     * case 10 the PostTiebaAdapter, case 11 an ArrayList of items and the default a JSONObject.
     */
    public final Object extra;

    /**
     * Both constructors set the same four fields and differ only in whether value or extra comes
     * second, so either argument order builds the same task.
     */
    public UiUpdateTask(Object target, int value, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    public UiUpdateTask(Object target, Object extra, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            int value = this.value;
            Object target = this.target;
            Object extra = this.extra;
            switch (this.kind) {
                case 0: {
                    CircleDetailActivity activity = (CircleDetailActivity) target;
                    String content = (String) extra;
                    // Progress is dropped once the activity is destroyed or finishing, so a late
                    // callback never touches its views.
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        activity.updatePublishProgress(value, content);
                    }
                    return;
                }
                case 1: {
                    CircleDetailActivity activity = (CircleDetailActivity) target;
                    ApiResponse response = (ApiResponse) extra;
                    // Cleared before the lifecycle check, so the load-more guard is released even
                    // when the response is ignored.
                    activity.isLoadingMore = false;
                    if (!activity.isDestroyed() && !activity.isFinishing() && response.isSuccess()) {
                        JSONObject object = response.data;
                        if (object != null) {
                            JSONArray arr = object.optJSONArray("list");
                            if (arr != null) {
                                ArrayList list = new ArrayList();
                                int length = arr.length();
                                // each step adds the element at the index as a JSONObject and returns the next index
                                for (int index = 0; index < length;
                                        index = JsonArrayUtil.addObjectAt(arr, index, "getJSONObject(...)", list, index, 1)) {
                                }
                                // An empty page only ends paging and leaves currentPage as it was;
                                // a non-empty page is appended and value becomes the current page.
                                if (list.isEmpty()) {
                                    activity.hasMore = false;
                                } else {
                                    activity.postAdapter.appendPosts(list);
                                    activity.currentPage = value;
                                    // A page of 20 or more keeps hasMore true; for example, 20
                                    // items leaves it set, while 13 marks the last page.
                                    activity.hasMore = list.size() < 20 ? false : true;
                                }
                            }
                        }
                    }
                    return;
                }
                case 2: {
                    CircleInfoActivity activity = (CircleInfoActivity) target;
                    ApiResponse response = (ApiResponse) extra;
                    int noneCode = CircleInfoActivity.noneCode;
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        if (response.isSuccess()) {
                            // value 1 means only the circle owner may post and any other value
                            // lets everyone post; the row text and the toast both follow this
                            // choice.
                            activity.postPolicy = value;
                            TextView textView = activity.rowPostPolicyValue;
                            if (textView == null) {
                                // An unassigned row view raises the uninitialized-property error
                                // naming the field instead of a plain NullPointerException.
                                KotlinRuntime.throwUninitializedPropertyAccessException("rowPostPolicyValue");
                                throw null;
                            }
                            textView.setText(value == 1 ? "仅圈主可发" : "所有人可发");
                            Toast.makeText((Context) activity,
                                    (CharSequence) (value == 1 ? "已设为仅圈主可发帖" : "已允许所有人发帖"), Toast.LENGTH_SHORT).show();
                            // Result code 1 is set only on success, so a failed change leaves the
                            // caller's result untouched.
                            activity.setResult(1);
                        } else {
                            // On failure the server message is shown as received, and postPolicy
                            // and the row text stay unchanged.
                            Toast.makeText((Context) activity, response.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                    return;
                }
                case 4: {
                    DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) target;
                    ((DrmSessionEventListener) extra).onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, value);
                    return;
                }
                case 5: {
                    EarningsDetailActivity activity = (EarningsDetailActivity) target;
                    ApiResponse response = (ApiResponse) extra;
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        // loading is cleared only inside the lifecycle check; value is the page
                        // being loaded, and 1 means the first page.
                        activity.loading = false;
                        if (!response.isSuccess()) {
                            // Only a failure on the first page shows in statusText; failures on
                            // later pages return silently.
                            if (value == 1) {
                                String floorText = "加载失败: " + response.message;
                                TextView statusText = activity.statusText;
                                if (statusText == null) {
                                    KotlinRuntime.throwUninitializedPropertyAccessException("statusText");
                                    throw null;
                                }
                                statusText.setVisibility(View.VISIBLE);
                                statusText.setText(floorText);
                            }
                            return;
                        }
                        JSONObject object2 = response.data;
                        // Missing data is replaced by an empty object, so the lookups below still
                        // run, just with no keys present.
                        if (object2 == null) {
                            object2 = new JSONObject();
                        }
                        TextView statusText = activity.statusText;
                        if (statusText == null) {
                            KotlinRuntime.throwUninitializedPropertyAccessException("statusText");
                            throw null;
                        }
                        statusText.setVisibility(View.GONE);
                        if (value == 1) {
                            // Summary amounts: balance reads balance or balance_fen, then
                            // total_earned, pending, and total_withdrawn or total_paid, each shown
                            // through formatYuan.
                            double balance = EarningsDetailActivity.optAmount(object2, "balance", "balance_fen");
                            double totalClear = EarningsDetailActivity.optAmount(object2, "total_earned");
                            double totalHistorySignoff = EarningsDetailActivity.optAmount(object2, "pending");
                            double totalPaid = EarningsDetailActivity.optAmount(object2, "total_withdrawn", "total_paid");
                            TextView summaryText = activity.summaryText;
                            if (summaryText == null) {
                                KotlinRuntime.throwUninitializedPropertyAccessException("summaryText");
                                throw null;
                            }
                            summaryText.setText("余额 " + EarningsDetailActivity.formatYuan(balance) + " · 累计 " + EarningsDetailActivity.formatYuan(totalClear) + " · 提现中 " + EarningsDetailActivity.formatYuan(totalHistorySignoff) + " · 已打款 " + EarningsDetailActivity.formatYuan(totalPaid));
                        }
                        JSONArray list = object2.optJSONArray("list");
                        // With no entries, the first page gets the header and an explanatory note;
                        // any page then marks the end, and withdrawals are still rendered from the
                        // same response.
                        if (list == null || list.length() == 0) {
                            if (value == 1) {
                                activity.addSectionHeader("收益明细");
                                activity.addNote("暂无明细,参与广告分成的帖子产生曝光并结算后这里会出现记录");
                            }
                            activity.endReached = true;
                            activity.renderWithdrawals(object2.optJSONArray("withdrawals"));
                            return;
                        }
                        if (value == 1) {
                            // On a non-empty first page the section header is added once, before
                            // the rows.
                            activity.addSectionHeader("收益明细");
                        }
                        int length = list.length();
                        for (int index = 0; index < length; index++) {
                            // Non-object entries are skipped but still count toward the page-size
                            // check after the loop.
                            JSONObject item = list.optJSONObject(index);
                            if (item != null) {
                                String title = item.optString("post_title", "");
                                // An empty title falls back to the post id; for example, post_id
                                // 42 gives "帖子 #42", and a missing id gives #0.
                                if (title.length() == 0) {
                                    title = "帖子 #" + item.optLong("post_id");
                                }
                                String when = item.optString("batch", "");
                                String adT = item.optString("ad_type", "");
                                KotlinRuntime.checkNotNullExpressionValue(adT, "optString(...)");
                                // Locale.ROOT keeps the match independent of the device language,
                                // which could otherwise change how letters such as "I" are
                                // lower-cased.
                                String amt = adT.toLowerCase(Locale.ROOT);
                                KotlinRuntime.checkNotNullExpressionValue(amt, "toLowerCase(...)");
                                // The lower-cased type is matched against known ad formats to pick
                                // a display label; an empty type becomes "-", and an unknown type
                                // keeps its original spelling rather than the lower-cased one.
                                adT = amt.equals("reward_video") ? "激励视频" : amt.equals("interstitial") ? "插屏" : amt.equals("native_express") ? "信息流" : amt.equals("native") ? "信息流" : amt.equals("banner") ? "横幅" : amt.equals("splash") ? "开屏" : amt.equals("reward") ? "激励视频" : amt.equals("feed") ? "信息流" : amt.equals("") ? "-" : adT;
                                // Reads the amount from amount_fen or amount through the same
                                // helper the summary uses.
                                double sign = EarningsDetailActivity.optAmount(item, "amount_fen", "amount");
                                String at = item.optString("created_at", "");
                                KotlinRuntime.checkNotNullExpressionValue(at, "optString(...)");
                                // The timestamp is shortened and each "T" becomes a space; it
                                // serves only as the fallback subtitle.
                                at = StringMatcher.replace(StringUtils.truncate(16, at), "T", " ");
                                LinearLayout left = new LinearLayout(activity);
                                left.setOrientation(LinearLayout.VERTICAL);
                                left.setPadding(activity.dp(14), activity.dp(10), activity.dp(14), activity.dp(10));
                                left.setBackgroundResource(R.drawable.bg_card_rounded);
                                ViewGroup.LayoutParams currentLp = left.getLayoutParams();
                                LinearLayout.LayoutParams lp;
                                if (currentLp instanceof LinearLayout.LayoutParams) {
                                    lp = (LinearLayout.LayoutParams) currentLp;
                                } else {
                                    lp = null;
                                }
                                if (lp != null) {
                                    lp.topMargin = activity.dp(6);
                                    left.setLayoutParams(lp);
                                }
                                TextView t1 = new TextView(activity);
                                t1.setText(title);
                                t1.setTextSize(14.0f);
                                t1.setMaxLines(1);
                                t1.setTextColor(activity.getColor(R.color.text_primary));
                                left.addView(t1);
                                TextView t2 = new TextView(activity);
                                // Subtitle parts are the ad label and the batch; empty parts and
                                // the "-" placeholder are dropped, so a label "-" with batch B
                                // yields just B.
                                Iterable parts = (Iterable) ArrayHelper.listOf(new String[]{adT, when});
                                List parts2 = new ArrayList();
                                for (Object element : parts) {
                                    String part = (String) element;
                                    KotlinRuntime.checkNotNull(part);
                                    if (part.length() > 0 && !part.equals("-")) {
                                        parts2.add(element);
                                    }
                                }
                                String joined = ListUtils.joinToString(parts2, " · ", null, null, null, 62);
                                // The joined label and batch win over the timestamp; only when
                                // both were dropped does the shortened created_at show.
                                if (joined.length() != 0) {
                                    at = joined;
                                }
                                t2.setText(at);
                                t2.setTextSize(11.0f);
                                t2.setTextColor(activity.getColor(R.color.text_tertiary));
                                left.addView(t2);
                                TextView amtView = new TextView(activity);
                                // Always prefixed "+¥" and formatted to two decimals; for example,
                                // 1.5 shows as +¥1.50.
                                amtView.setText("+¥" + String.format("%.2f", new Object[]{Double.valueOf(sign)}));
                                amtView.setTextSize(14.0f);
                                amtView.setTypeface(amtView.getTypeface(), 1);
                                amtView.setTextColor(activity.getColor(R.color.brand_primary));
                                // Each entry becomes a horizontal card, with the text column on
                                // the left and the amount on the right.
                                LinearLayout row = new LinearLayout(activity);
                                row.setOrientation(LinearLayout.HORIZONTAL);
                                row.setGravity(Gravity.CENTER_VERTICAL);
                                LinearLayout.LayoutParams cardLp2 = new LinearLayout.LayoutParams(-1, -2);
                                cardLp2.topMargin = activity.dp(6);
                                row.setLayoutParams(cardLp2);
                                row.setBackgroundResource(R.drawable.bg_card_rounded);
                                row.setPadding(activity.dp(14), activity.dp(10), activity.dp(14), activity.dp(10));
                                // Zero width with weight 1 makes the text column take all the
                                // space the amount view leaves.
                                row.addView(left, new LinearLayout.LayoutParams(0, -2, 1.0f));
                                row.addView(amtView);
                                ViewGroup listContainer = activity.listContainer;
                                if (listContainer == null) {
                                    KotlinRuntime.throwUninitializedPropertyAccessException("container");
                                    throw null;
                                }
                                listContainer.addView(row);
                            }
                        }
                        // The next page is value + 1 whatever the count; fewer than 20 raw entries
                        // marks the end and appends a closing note.
                        activity.page = value + 1;
                        if (list.length() < 20) {
                            activity.endReached = true;
                            activity.addNote("已加载全部明细");
                        }
                        // Withdrawals are rendered after the entries on every successful page.
                        activity.renderWithdrawals(object2.optJSONArray("withdrawals"));
                    }
                    return;
                }
                case 6: {
                    GroupChatActivity activity = (GroupChatActivity) target;
                    ApiResponse response = (ApiResponse) extra;
                    if (!activity.isDestroyed && !activity.isFinishing()) {
                        JSONObject msg = response.data;
                        // A failure or a missing message shows the server message, or a fixed
                        // fallback when that is empty, and changes nothing else.
                        if (!response.isSuccess() || msg == null) {
                            String errMsg = response.message;
                            Toast toast = Toast.makeText((Context) activity, (CharSequence) (errMsg.length() != 0 ? errMsg : "戳失败啦"), Toast.LENGTH_SHORT);
                            toast.show();
                            return;
                        }
                        int msgId = msg.optInt("id", 0);
                        // lastMessageId only ever grows to the highest message id seen; ids missing
                        // from the message count as 0.
                        if (msgId > activity.lastMessageId) {
                            activity.lastMessageId = msgId;
                        }
                        // The message is appended and scrolled into view before the bubbles for
                        // value shake.
                        activity.messageAdapter.addMessage(msg);
                        activity.scrollToBottom();
                        activity.shakeBubblesBySender(value);
                        SharedPreferences prefs = AppUtils.prefs;
                        if (prefs == null) {
                            KotlinRuntime.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        // The device also vibrates only when value equals the stored user_id,
                        // which reads as 0 if none is stored.
                        if (value == prefs.getInt("user_id", 0)) {
                            activity.vibrateAndShake();
                        }
                    }
                    return;
                }
                case 8: {
                    MainActivity activity = (MainActivity) target;
                    ApiResponse response = (ApiResponse) extra;
                    // Cleared before the checks, so another page can be requested even if this
                    // response is discarded.
                    activity.communityLoadingMore = false;
                    CircleAdapter adapter = activity.circleAdapter;
                    if (!activity.isDestroyed() && !activity.isFinishing() && response.isSuccess()) {
                        JSONObject object3 = response.data;
                        if (object3 != null) {
                            JSONArray arr2 = object3.optJSONArray("list");
                            if (arr2 != null) {
                                ArrayList list2 = new ArrayList();
                                int length = arr2.length();
                                for (int index = 0; index < length;
                                        index = JsonArrayUtil.addObjectAt(arr2, index, "getJSONObject(...)", list2, index, 1)) {
                                }
                                if (list2.isEmpty()) {
                                    activity.communityHasMore = false;
                                } else {
                                    // The adapter's followed set is replaced with lastResult
                                    // before the rows are inserted, so the new items bind against
                                    // the current set.
                                    Object followed = activity.lastResult;
                                    KotlinRuntime.checkNotNullParameter(followed, "<set-?>");
                                    adapter.followedIds = (Set) followed;
                                    List items = adapter.items;
                                    // size is taken before addAll so notifyItemRangeInserted gets
                                    // the right start; 18 existing plus 9 new inserts positions 18
                                    // to 26.
                                    int size = items.size();
                                    items.addAll(list2);
                                    adapter.notifyItemRangeInserted(size, list2.size());
                                    activity.communityPage = value;
                                    // This feed treats 9 or more items as a full page, unlike the
                                    // 20 used by the other lists.
                                    activity.communityHasMore = list2.size() >= 9;
                                }
                            }
                        }
                    }
                    return;
                }
                case 9: {
                    PostDetailActivity activity = (PostDetailActivity) target;
                    ApiResponse response = (ApiResponse) extra;
                    // Cleared first, so a refresh can start again even when this result is
                    // ignored.
                    activity.isRefreshing = false;
                    if (!activity.isDestroyed() && !activity.isFinishing() && response.isSuccess()) {
                        JSONObject object4 = response.data;
                        // Floors come from data.list, with the top-level dataArray as the
                        // fallback; if neither exists, nothing changes.
                        JSONArray arr3 = null;
                        if (object4 != null) {
                            arr3 = object4.optJSONArray("list");
                        }
                        if (arr3 == null) {
                            arr3 = response.dataArray;
                        }
                        if (arr3 == null) {
                            return;
                        }
                        // An empty page clears hasMoreFloors and leaves currentPage unchanged.
                        if (arr3.length() == 0) {
                            activity.hasMoreFloors = false;
                            return;
                        }
                        int length = arr3.length();
                        // getJSONObject throws on a non-object entry; floors added before it stay,
                        // while currentPage and hasMoreFloors keep their old values.
                        for (int i4 = 0; i4 < length; i4++) {
                            JSONObject it = arr3.getJSONObject(i4);
                            KotlinRuntime.checkNotNullExpressionValue(it, "getJSONObject(...)");
                            activity.addFloor(it);
                        }
                        activity.currentPage = value;
                        // 20 or more floors keeps hasMoreFloors set; a shorter page marks the last
                        // one.
                        activity.hasMoreFloors = arr3.length() < 20 ? false : true;
                    }
                    return;
                }
                case 10: {
                    PostTiebaAdapter.AdVH holder = (PostTiebaAdapter.AdVH) target;
                    PostTiebaAdapter adapter = (PostTiebaAdapter) extra;
                    // The retry proceeds only if the holder still shows slot value, the slot has
                    // no ad view yet and it was pending, and removing it from pendingAdPositions
                    // also consumes that pending mark.
                    if (holder.position == value) {
                        Map adViews = adapter.adViews;
                        LinkedHashMap adRequests = adapter.adRequests;
                        if (!adViews.containsKey(value) && adapter.pendingAdPositions.remove(value)) {
                            holder.adContainer.removeAllViews();
                            int attempts = 0;
                            Integer stored = (Integer) adRequests.get(value);
                            if (stored != null) {
                                attempts = stored;
                            }
                            // Each slot is retried at most 3 times, with the count kept in
                            // adRequests under the slot index.
                            if (attempts < 3) {
                                adRequests.put(value, attempts + 1);
                                // Adapter position of the slot: value * 7 + 6, plus 1 when a
                                // header is shown; slot 2 with a header gives 14 + 1 + 6 = 21.
                                int position = value * 7 + (adapter.hasHeaderView() ? 1 : 0) + 6;
                                // Positions past the end are skipped, so no rebind is asked for a
                                // row that does not exist.
                                if (position < adapter.getItemCount()) {
                                    adapter.notifyItemChanged(position);
                                }
                            }
                        }
                    }
                    return;
                }
                case 11: {
                    TopicPostsActivity activity = (TopicPostsActivity) target;
                    ArrayList items2 = (ArrayList) extra;
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        activity.loading = false;
                        // value is the page just loaded; an empty first page shows the empty-topic
                        // status, an empty later page shows a no-more toast, and both stop paging.
                        if (items2.isEmpty() && value == 1) {
                            TextView statusView = activity.statusText;
                            if (statusView == null) {
                                KotlinRuntime.throwUninitializedPropertyAccessException("statusText");
                                throw null;
                            }
                            statusView.setVisibility(View.VISIBLE);
                            statusView.setText("该话题暂无帖子");
                            activity.endReached = true;
                        } else if (items2.isEmpty()) {
                            activity.endReached = true;
                            Toast.makeText((Context) activity, "没有更多了", Toast.LENGTH_SHORT).show();
                        } else {
                            TextView statusView = activity.statusText;
                            if (statusView == null) {
                                KotlinRuntime.throwUninitializedPropertyAccessException("statusText");
                                throw null;
                            }
                            statusView.setVisibility(View.GONE);
                            activity.adapter.addItems(items2);
                            // Only a non-empty page advances page to value + 1.
                            activity.page = value + 1;
                        }
                    }
                    return;
                }
                default: {
                    // Every kind not matched above lands here; target must be the VeyraApp and
                    // extra a message JSON whose content is previewed.
                    Context context = (VeyraApp) target;
                    JSONObject transcript = (JSONObject) extra;
                    String preview = transcript.optString("content", "");
                    KotlinRuntime.checkNotNullExpressionValue(preview, "optString(...)");
                    boolean shown = false;
                    // The banner is tried only with overlay permission; without it, or if any step
                    // below throws, the message is posted as a notification instead.
                    if (Settings.canDrawOverlays(context)) {
                        try {
                            WindowManager windowManager = context.getSystemService(WindowManager.class);
                            View overlay2 = LayoutInflater.from(context).inflate(R.layout.overlay_banner, null);
                            ((TextView) overlay2.findViewById(R.id.ovTitle)).setText("新私信");
                            ((TextView) overlay2.findViewById(R.id.ovContent)).setText(StringUtils.truncate(80, preview));
                            ((TextView) overlay2.findViewById(R.id.ovAvatar)).setText("?");
                            // The binder holds the banner's title, avatar text and avatar image
                            // views and is handed with value to OverlayRunnable.
                            UserHeaderBinder binder = new UserHeaderBinder((TextView) overlay2.findViewById(R.id.ovTitle),
                                    (TextView) overlay2.findViewById(R.id.ovAvatar), context, (ImageView) overlay2.findViewById(R.id.ovAvatarImg));
                            KotlinRuntime.runAsync(31, null, new OverlayRunnable(value, binder, 3));
                            WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -2, 2038, 40, -3);
                            params.gravity = 48;
                            params.y = 96;
                            // starts above its final position and fully transparent, then slides in
                            overlay2.setTranslationY(-120.0f);
                            overlay2.setAlpha(0.0f);
                            windowManager.addView(overlay2, params);
                            // Over 260 ms the banner slides down to its laid-out position while
                            // fading in.
                            overlay2.animate().translationY(0.0f).alpha(1.0f).setDuration(260L).start();
                            overlay2.setOnClickListener(new ClickHandler(windowManager, overlay2, context, value));
                            // ViewRemovalTask is queued on the main looper to take the banner down
                            // 4 seconds after it was added.
                            new Handler(Looper.getMainLooper())
                                    .postDelayed(new ViewRemovalTask(overlay2, windowManager, 4), 4000L);
                            // Set only after every step succeeded; any exception above leaves it
                            // false so the notification fallback runs.
                            shown = true;
                        } catch (Exception e) {
                        }
                    }
                    if (!shown) {
                        String content3 = transcript.optString("content", "");
                        KotlinRuntime.checkNotNullExpressionValue(content3, "optString(...)");
                        NotificationHelper2.showNotification(context, value, content3);
                    }
                    // onShown runs whichever path displayed the message.
                    NotificationHelper2.onShown(context);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Every exception from the cases, such as a ClassCastException from a wrong target
            // type or a JSONException from getJSONObject, leaves run() unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) from run() without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
