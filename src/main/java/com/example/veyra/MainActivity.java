/*
 * Runs the app's main screen, which holds five page views (home, message, discover, community and
 * profile) that showPage switches between, plus a three-page home feed pager and a three-page
 * profile feed pager. Network and disk work starts through RuntimeSupport.launchTask with helper
 * tasks that are handed this activity, so the public paging counters, loading flags and adapters
 * here are state shared with those tasks. onCreate must run first, because it looks up every view,
 * wires the listeners and calls bindProfile. onResume registers the message sync listener and
 * onPause removes it. Profile tab state lives in parallel three-element arrays indexed by tab: 0
 * is posts, 1 is favorites and 2 is likes.
 */
package com.example.veyra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import unnamed.CircleCrop;
import unnamed.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lookingpet.www.sl.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionClickListener2;
import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.ArrayHelper;
import unnamed.ClickActionListener;
import unnamed.ContextActionFunction;
import unnamed.ConversationListener;
import unnamed.DispatchAdapter;
import unnamed.EmptyValues;
import unnamed.ExpLevelClickListener;
import unnamed.FeedPageTask;
import unnamed.FeedType;
import unnamed.HexFormatTask;
import unnamed.AvatarUrls;
import unnamed.ItemViews;
import unnamed.ListFactory;
import unnamed.FeedLoadState;
import unnamed.MainActivityCallbacks;
import unnamed.MainActivityTask;
import unnamed.MainActivityTask2;
import unnamed.MainMenuClickListener;
import unnamed.MainNavListener;
import unnamed.MediaMetricsHelpers;
import unnamed.MessageSync;
import unnamed.MiscUtils;
import unnamed.OverlayRunnable;
import unnamed.PageViewHolder;
import unnamed.ProfileSyncTask;
import unnamed.RecommendTask;
import unnamed.RuntimeSupport;
import unnamed.StringUtils;
import unnamed.TaskRunner2;
import unnamed.VeyraApi;
import unnamed.ViewPadding;
import unnamed.WindowInsetsPaddingListener;
import unnamed.CallInviteTask;
import unnamed.ActivityActionTask3;
import unnamed.BadgedTextFactory;

public final class MainActivity extends AppCompatActivity {
    /**
     * Holds the open "more actions" sheet, if any. dismissMoreSheet dismisses it and clears it to
     * null.
     */
    public BottomSheetDialog bottomSheet;
    /**
     * Set by every loadCommunity call and cleared when a publish is detected in onResume. While it
     * is true, showing the community page reloads silently, and onResume launches a task.
     */
    public boolean communityStale;
    /**
     * Page number of the community list, starting at 1. The scroll listener asks for communityPage
     * + 1 when it nears the end.
     */
    public int communityPage = 1;
    /**
     * Each loadCommunity call increments this and hands the new value to its task, so every
     * community load carries its own number.
     */
    public int communityRequestSeq;
    /**
     * Guards community paging. The scroll listener sets it before launching the next-page task and
     * will not launch again while it is true.
     */
    public boolean communityLoadingMore;
    /**
     * While false, the community scroll listener does not ask for further pages.
     */
    public boolean communityHasMore = true;
    public final CircleAdapter circleAdapter = new CircleAdapter(0);
    public RecyclerView circleList;
    public TextView communityLoadingText;
    public TextView circleSearchInput;
    public boolean pendingRefresh;
    public Object lastResult = EmptyValues.INSTANCE;

    // 消息中心
    public MessageCenterFragment messageCenterFragment;
    /**
     * Unread chat count. updateCommunityBadge adds it to unreadNotices to get the badge number on
     * the community nav item.
     */
    public int unreadChats;
    public int unreadNotices;

    // 视图
    public View pageHome, pageCommunity, pageProfile, pageMessage, pageDiscover;
    /**
     * The floating bottom navigation. Its itemViews map, keyed by menu id, provides the badge
     * views updateCommunityBadge writes to.
     */
    public FloatingNavBar bottomNav;

    // Home feed ViewPager2 = Hot/New/Following tabs inside Home page
    public ViewPager2 homeViewPager;
    public View homeTabHot, homeTabNew, homeTabFollow;

    // Profile
    public TextView profileUserNameText, profileUserSubText;
    public TextView profileLevelBadge;
    public ProgressBar profileLevelProgress;
    public TextView profileLevelExpText;
    public TextView profileAvatarText;
    public ImageView profileAvatarImage;
    public TextView profileVersionText;
    public View profileCheckUpdateBtn, profileAboutBtn, profileApplyCircleBtn;
    // "更多操作" sheet items
    public View profileMoreSheetView;
    public View profileMyFavoritesBtn;
    public View profileFollowedBtn;
    public View profilePasswordBtn;

    // Profile tabs (3 independent ViewPager2 pages: Posts/Favorites/Likes)
    public ViewPager2 profileFeedPager;
    /**
     * Index of the profile tab selected at start: 0, the posts tab.
     */
    public static final int DEFAULT_TAB = 0;
    public int currentTab = DEFAULT_TAB;
    /**
     * One PostAdapter per profile tab. feedPageAdapter binds page position N to feedAdapters[N],
     * so index, tab and pager position always match.
     */
    public final PostAdapter[] feedAdapters = {new PostAdapter(0), new PostAdapter(0), new PostAdapter(0)};
    /**
     * Status text per profile tab. These stay null until feedPageAdapter binds that page, which is
     * why loadFeedTab checks each one for null.
     */
    public final TextView[] tabCounters = new TextView[3];
    /**
     * Last page loaded per tab. It starts at 1 and loadFeedTab resets it to 1; the paging listener
     * requests pages[idx] + 1.
     */
    public final int[] loadedPages = {1, 1, 1};
    /**
     * Total item count per tab. The paging listener stops once loadedPages[tab] * 20 reaches it,
     * and it is 0 right after a reset.
     */
    public final int[] totalCounts = new int[3];
    /**
     * Per-tab guard set before any load or page task starts. While it is true the scroll listener
     * will not start another page request.
     */
    public final boolean[] loadingMore = new boolean[3];
    /**
     * Set only when a tab's first load actually starts with a token. A tab with no login stays
     * false, so selecting it again retries.
     */
    public final boolean[] tabLoaded = new boolean[3];
    public final int[] tabTextIds = {R.id.profileTabPostsText, R.id.profileTabFavoritesText, R.id.profileTabLikesText};
    public final int[] tabIndicatorIds = {R.id.profileTabPostsIndicator, R.id.profileTabFavoritesIndicator, R.id.profileTabLikesIndicator};
    /**
     * Set on the first refreshProfile run. Later calls without force skip the work and only invoke
     * their callback.
     */
    public boolean feedLoaded;
    /**
     * Makes the profile request on showing the profile page happen once per activity, and only
     * when a token is stored.
     */
    public boolean profileRequested;
    public String lastToken;

    // Registered for its callback; the launcher is not kept
    {
        registerForActivityResult(new ActivityResultContracts.GetContent(), new MainActivityCallbacks(this, 1));
    }

    /**
     * Launcher for the system content picker. MainActivityCallbacks mode 2 receives the chosen
     * Uri.
     */
    public final ActivityResultLauncher<String> avatarPicker = registerForActivityResult(
        new ActivityResultContracts.GetContent(),
        new MainActivityCallbacks(this, 2)
    );

    /**
     * Launcher for the runtime permission request. onCreate uses it to ask for POST_NOTIFICATIONS
     * on API 33 and above.
     */
    public final ActivityResultLauncher<String> notificationPermissionLauncher = registerForActivityResult(
        new ActivityResultContracts.RequestPermission(),
        new DispatchAdapter(7)
    );

    /**
     * The listener onResume registers with MessageSync and onPause removes. It is active only
     * while the activity is resumed.
     */
    public final ConversationListener sessionListener = new ConversationListener(this, 3);

    @Override
    public final void onResume() {
        super.onResume();
        if (communityStale) {
            // Runs only while communityStale is true, which is the case once any community load
            // has started.
            RuntimeSupport.launchTask(31, null, new MainActivityTask(this, 1));
        }
        // The static flag is cleared here so one publish triggers one visible reload.
        // loadCommunity then sets communityStale back to true.
        if (CircleDetailActivity.isPublishing) {
            CircleDetailActivity.isPublishing = false;
            communityStale = false;
            loadCommunity(false);
        }
        // Paired with removeListener in onPause. Without the removal, each resume would register
        // sessionListener again while the activity is hidden.
        MessageSync.addListener(sessionListener);
        final String token = AppUtils.prefs.getString("token", null);
        // With no stored token, the task that needs one is not launched.
        if (token == null) return;
        RuntimeSupport.launchTask(31, null, new MainActivityTask2(token, this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        MessageSync.removeListener(sessionListener);
    }

    /**
     * Sums unread chats and notices into one badge count. For example, 3 + 0 shows "3", 0 hides
     * the badge, and 80 + 40 = 120 shows "99+".
     */
    public final void updateCommunityBadge() {
        int total = unreadChats + unreadNotices;
        ItemViews communityItem = bottomNav.itemViews.get(R.id.nav_community);
        // The map lookup returns null when the nav has no view for nav_community, and then nothing
        // is changed.
        if (communityItem != null) {
            TextView subtitle = communityItem.subtitle;
            subtitle.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
            subtitle.setText(total > 99 ? "99+" : String.valueOf(total));
        }
    }

    // ── Filter chip helper ──

    public final TextView createFilterChip(String label, boolean selected, Function0 onClick) {
        TextView chip = new TextView(this);
        chip.setText(label);
        // setTextSize with one argument takes sp. setPadding and setMarginEnd below take raw
        // pixels, so the spacing does not scale with screen density.
        chip.setTextSize(12);
        chip.setSelected(selected);
        chip.setTextColor(selected ? 0xFF0E9384 : 0xFF666E78);
        chip.setBackgroundResource(R.drawable.bg_tag_chip);
        chip.setPadding(28, 8, 28, 8);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMarginEnd(12);
        chip.setLayoutParams(lp);
        chip.setOnClickListener(new ActionClickListener2(onClick, 4));
        return chip;
    }

    // ── Profile ──

    /** Total item count of a feed response: "total" if positive, else the list length. */
    public static final int getTotalCount(ApiResponse response) {
        // For example, data {"total":0,"list":[a,b,c]} gives 3, data {"total":42} gives 42, and
        // null data falls back to the length of dataArray, or 0 if that is null too.
        JSONObject data = response.data;
        int total = data != null ? data.optInt("total", 0) : 0;
        if (total > 0) return total;
        JSONArray list;
        // The assignment inside the condition means that a missing or non-array "list" key also
        // falls back to response.dataArray.
        if (data == null || (list = data.optJSONArray("list")) == null) {
            list = response.dataArray;
        }
        return list != null ? list.length() : 0;
    }

    /** Tab 0 = posts, 1 = favorites, other = likes. */
    public static ApiResponse fetchFeedPage(int tab, int page, String token) {
        if (tab == 0) {
            // Posts and likes ask for 20 items per page. The paging math in feedPageAdapter (pages
            // * 20) relies on this size.
            return VeyraApi.fetchUserPosts(page, 20, token);
        }
        if (tab == 1) {
            return VeyraApi.fetchFavorites(page, token);
        }
        // Likes have no VeyraApi helper here and are fetched by a raw GET path, with the page
        // number placed in the query.
        return VeyraApi.get("/api/user/likes?page=" + page + "&page_size=20", token);
    }

    /**
     * Fills the profile header from stored preferences. The display name is the nickname, or the
     * username if the nickname is empty, and the avatar letter is the first character of that
     * name. It also picks the header background and launches the profile refresh tasks. It must
     * run after onCreate has looked up the profile views.
     */
    public final void bindProfile() {
        SharedPreferences prefs = AppUtils.prefs;
        String name = prefs.getString("nickname", "");
        // getString can return null when the stored value is null, so both name reads are
        // normalised to the empty string.
        if (name == null) name = "";
        if (name.length() <= 0) {
            SharedPreferences prefs2 = AppUtils.prefs;
            name = prefs2.getString("username", "");
            if (name == null) name = "";
        }
        SharedPreferences prefs3 = AppUtils.prefs;
        int exp = prefs3.getInt("exp", 0);
        int level = MiscUtils.levelFor(exp);
        profileLevelBadge.setText("Lv." + level);
        // levelProgress is scaled to a 0–100 bar value and truncated. For example, 0.456 becomes
        // 45.
        profileLevelProgress.setProgress((int) (MiscUtils.levelProgress(exp) * 100));
        // The cap is the threshold at index level. getOrNull gives null once level runs past the
        // end of LEVEL_THRESHOLDS, and the text then shows "MAX" instead of "exp/cap".
        Integer cap = kotlin.collections.ArraysKt.getOrNull(MiscUtils.LEVEL_THRESHOLDS, MiscUtils.levelFor(exp));
        int start = MiscUtils.LEVEL_THRESHOLDS[MiscUtils.levelFor(exp) - 1];
        profileLevelExpText.setText(cap != null ? exp + "/" + cap : "MAX");
        profileLevelBadge.setOnClickListener(new ExpLevelClickListener(exp, level, this));
        profileUserNameText.setText(name);
        SharedPreferences prefs4 = AppUtils.prefs;
        String uname = prefs4.getString("username", "");
        // The handle line always shows "@", followed by the username or nothing.
        profileUserSubText.setText("@" + (uname == null ? "" : uname));
        profileAvatarText.setText(StringUtils.takeFirst(1, name));
        SharedPreferences prefs5 = AppUtils.prefs;
        String avatar = prefs5.getString("avatar", "");
        if (avatar == null) avatar = "";
        // With an avatar URL, the image view shows a circle-cropped copy. Otherwise it is hidden,
        // so the letter in profileAvatarText shows through.
        if (!StringUtils.isNullOrEmpty(avatar)) {
            Glide.with(MainActivity.this).load(avatar)
                .apply(new RequestOptions().transform(new CircleCrop()))
                .into(profileAvatarImage);
            profileAvatarImage.setVisibility(View.VISIBLE);
        } else {
            profileAvatarImage.setVisibility(View.GONE);
        }
        // Background image
        SharedPreferences prefs6 = AppUtils.prefs;
        String bgUrl = prefs6.getString("bg_url", "");
        // The avatar URL is passed along so that loadProfileBackground can use it as a blurred
        // background when bg_url is empty.
        loadProfileBackground(avatar, bgUrl != null ? bgUrl : "");
        final String t = AppUtils.prefs.getString("token", null);
        if (t != null) {
            // The token for this task comes straight from prefs, while ProfileSyncTask below uses
            // AppUtils.getToken() and also needs it to be non-empty.
            RuntimeSupport.launchTask(31, null, new MainActivityTask2(t, this, 3));
        }
        String token = AppUtils.getToken();
        if (token != null && !StringUtils.isNullOrEmpty(token))
        RuntimeSupport.launchTask(31, null, new ProfileSyncTask(token, this, avatar));
    }

    /**
     * Starts the first page of one profile tab. Without force, a tab already marked loaded is left
     * as is. showPage passes force true, so every visit to the profile page reloads the current
     * tab.
     */
    public final void loadFeedTab(int tab, boolean force) {
        if (!force && tabLoaded[tab]) return;
        TextView status = tabCounters[tab];
        SharedPreferences prefs = AppUtils.prefs;
        final String token = prefs.getString("token", null);
        // Logged out, the tab shows an empty list and the "log in to view" text. tabLoaded stays
        // false, so a later selection tries again.
        if (token == null || StringUtils.isNullOrEmpty(token)) {
            feedAdapters[tab].setPosts(EmptyValues.LIST);
            if (status != null) status.setVisibility(View.VISIBLE);
            if (status != null) status.setText("登录后查看");
            return;
        }
        // The paging state is reset before the task starts, and loadingMore is set so the scroll
        // listener cannot request page 2 while page 1 is in flight.
        loadedPages[tab] = 1;
        totalCounts[tab] = 0;
        loadingMore[tab] = true;
        tabLoaded[tab] = true;
        // The list is cleared at once, so old items are not shown under the "loading…" text.
        feedAdapters[tab].setPosts(EmptyValues.LIST);
        if (status != null) status.setVisibility(View.VISIBLE);
        if (status != null) status.setText("加载中…");
        RuntimeSupport.launchTask(31, null, new ActivityActionTask3(this, tab, token, status, 4));
    }

    public final void loadProfileBackground(String avatarUrl, String bgUrl) {
        // The header background view is made visible whichever source is chosen below.
        ImageView bgView = findViewById(R.id.profileHeaderBg);
        bgView.setVisibility(View.VISIBLE);

        boolean hasBg = !StringUtils.isNullOrEmpty(bgUrl);
        if (hasBg) {
            // On API 31 and above, a blur render effect may still be set from an earlier call. It
            // is cleared so the custom background is not blurred.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MediaMetricsHelpers.clearRenderEffect(bgView);
            }
            Glide.with(this).load(bgUrl).centerCrop().into(bgView);
            return;
        }

        // With no custom background, API 31 and above show the avatar, or the launcher icon when
        // there is none, blurred through a RenderEffect. Older versions hand the work to
        // TaskRunner2 mode 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!StringUtils.isNullOrEmpty(avatarUrl)) {
                Glide.with(this).load(avatarUrl).centerCrop().into(bgView);
            } else {
                bgView.setImageResource(R.mipmap.ic_launcher);
            }
            bgView.setRenderEffect(MediaMetricsHelpers.blurEffect());
        } else {
            RuntimeSupport.launchTask(31, null, new TaskRunner2(3, avatarUrl, this, bgView));
        }
    }

    // ── Community ──

    public final void loadCommunity(boolean silent) {
        // Set before the task starts, so from the first load on, communityStale is true until
        // onResume sees a publish.
        communityStale = true;
        int currentRequest = ++communityRequestSeq;
        if (!silent) {
            communityLoadingText.setVisibility(View.VISIBLE);
            communityLoadingText.setText("加载中…");
        }
        RuntimeSupport.launchTask(31, null, new CallInviteTask(this, currentRequest, silent));
    }

    // ── 导航 ──

    public final void showPage(View target) {
        pageHome.setVisibility(target == pageHome ? View.VISIBLE : View.GONE);
        pageMessage.setVisibility(target == pageMessage ? View.VISIBLE : View.GONE);
        pageDiscover.setVisibility(target == pageDiscover ? View.VISIBLE : View.GONE);
        pageCommunity.setVisibility(target == pageCommunity ? View.VISIBLE : View.GONE);
        pageProfile.setVisibility(target == pageProfile ? View.VISIBLE : View.GONE);
        if (target == pageHome) {
            FragmentManager fm = getSupportFragmentManager();
            // FragmentStateAdapter tags its fragments "f" plus the item id, which here is the
            // position, so this finds the home fragment now shown.
            String fragTag = "f" + homeViewPager.getCurrentItem();
            Fragment frag = fm.findFragmentByTag(fragTag);
            if (frag instanceof HomeFeedFragment && frag.isAdded()) {
                HomeFeedFragment homeFrag = (HomeFeedFragment) frag;
                // Skipped while the fragment's view isn't ready or a load is already running, so
                // tab switches don't stack requests.
                if (homeFrag.viewReady && !homeFrag.loading) {
                    if (homeFrag.getFeedType() == FeedType.HOT) homeFrag.loadHotCircles();
                    // Mode 1 is used only when a load has been shown and the state is CONTENT;
                    // every other combination uses mode 3.
                    if (!homeFrag.loadedOnce || homeFrag.state != FeedLoadState.CONTENT) {
                        HomeFeedFragment.loadFeed(homeFrag, 3);
                    } else {
                        HomeFeedFragment.loadFeed(homeFrag, 1);
                    }
                }
            }
        } else if (target == pageCommunity) {
            // On the first visit communityStale is false, so the load shows "loading…". Because
            // loadCommunity sets the flag, later visits reload silently.
            if (communityStale) {
                loadCommunity(true);
            } else {
                loadCommunity(false);
            }
        } else if (target == pageMessage) {
            // Added on the first show, so its notices are loaded (and marked read) only once seen.
            if (messageCenterFragment == null) {
                messageCenterFragment = new MessageCenterFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.pageMessage, messageCenterFragment).commit();
            }
            MessageCenterFragment frag = messageCenterFragment;
            // The commit above is asynchronous, so on the first show isAdded is usually still
            // false and these refreshes are skipped.
            if (frag != null && frag.isAdded()) {
                frag.fetchNoticeCount();
                frag.fetchUnreadCounts();
                // Only the visible inner tab is reloaded: tab 0 holds notifications and tab 1
                // holds conversations, both looked up in contentFrame.
                if (frag.currentTab == 0) {
                    Fragment inner = frag.getChildFragmentManager().findFragmentById(R.id.contentFrame);
                    if (inner instanceof NotificationFragment && inner.isAdded()) {
                        NotificationFragment nf = (NotificationFragment) inner;
                        nf.loadNotifications(true);
                    }
                } else if (frag.currentTab == 1) {
                    Fragment inner = frag.getChildFragmentManager().findFragmentById(R.id.contentFrame);
                    if (inner instanceof ConversationListFragment && inner.isAdded()) {
                        ConversationListFragment cf = (ConversationListFragment) inner;
                        cf.loadConversations(true);
                    }
                }
            }
        } else if (target == pageProfile) {
            if (!profileRequested) {
                SharedPreferences prefs = AppUtils.prefs;
                final String t = prefs.getString("token", null);
                if (t != null) {
                    profileRequested = true;
                    RuntimeSupport.launchTask(31, null, new MainActivityTask2(t, this, 2));
                }
            }
            // Forced, so returning to the profile page always reloads the tab currently shown by
            // the pager.
            loadFeedTab(profileFeedPager.getCurrentItem(), true);
        }
        // True only for the profile page, whose header keeps light status bar appearance off.
        boolean isMsg = (target == pageProfile);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(!isMsg);
    }

    /** Reads the picked image: GIFs are read as-is, other images go through AvatarUrls.readCompressedBytes. */
    public final byte[] readImageBytes(Uri uri) {
        boolean isGif = false;
        try {
            boolean matches = false;
            InputStream stream = getContentResolver().openInputStream(uri);
            if (stream != null) {
                try (InputStream in = stream) {
                    byte[] header = new byte[4];
                    // The first four bytes are compared with the ASCII "GIF8". A file with fewer
                    // than four bytes counts as not a GIF.
                    matches = in.read(header) == 4
                            && Arrays.equals(header, "GIF8".getBytes(StandardCharsets.UTF_8));
                }
            }
            isGif = matches;
        } catch (Exception e) {
        }
        if (isGif) {
            byte[] bytes = null;
            try {
                InputStream stream = getContentResolver().openInputStream(uri);
                if (stream == null) {
                    // A GIF whose stream can't be opened, or whose read fails, yields null rather
                    // than falling back to compression.
                    return bytes;
                }
                byte[] read;
                try (InputStream in = stream) {
                    read = MiscUtils.readAllBytes(in);
                }
                bytes = read;
            } catch (Exception e) {
            }
            return bytes;
        }
        return AvatarUrls.readCompressedBytes(this, uri);
    }

    public final void dismissMoreSheet() {
        if (bottomSheet != null) bottomSheet.dismiss();
        // Cleared even when already null, so a second call does nothing.
        bottomSheet = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Edge-to-edge setup: the content draws behind a transparent status bar, and the insets
        // listener below pads the views instead.
        getWindow().setBackgroundDrawable(
                new ColorDrawable(ContextCompat.getColor(this, R.color.page_bg)));
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Edge-to-edge: keep each view's original padding for the insets listener
        View contentView = findViewById(android.R.id.content);
        // Insets padding is added on top of the padding these views had at creation. Saving it
        // here keeps repeated inset passes from adding up.
        View[] topBars = { findViewById(R.id.homeTopBar), findViewById(R.id.communityRefreshLayout), findViewById(R.id.pageMessage) };
        View floatingNav = findViewById(R.id.profileHeader);
        View inner = findViewById(R.id.profileHeaderContent);
        FloatingNavBar fab = findViewById(R.id.bottomNav);
        int fabBottomMargin = getResources().getDimensionPixelSize(R.dimen.floating_nav_margin_b);
        List<View> viewList = ArrayHelper.asList(topBars);
        ArrayList<ViewPadding> topViews = new ArrayList(ListFactory.sizeOf(viewList));
        for (Object ob : viewList) {
            View view = (View) ob;
            topViews.add(new ViewPadding(view, view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()));
        }
        float density = getResources().getDisplayMetrics().density;
        // Fixed 138 dp offset turned into pixels. At density 2.75 that gives (int) 379.5 = 379.
        int navOffsetPx = (int) (138.0f * density);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, new WindowInsetsPaddingListener(topViews, fab, floatingNav, navOffsetPx, inner, density, fabBottomMargin));

        // Request notification permission + start foreground service
        SharedPreferences sPrefs = AppUtils.prefs;
        String startToken = sPrefs.getString("token", null);
        // Notifications and the foreground sync service start only when a session token is already
        // stored.
        if (startToken != null && !StringUtils.isNullOrEmpty(startToken)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, no
                    // request is needed.
                    notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
                }
            }
            // Any exception from starting the service is swallowed, so onCreate carries on with
            // the rest of its setup.
            try { ContextCompat.startForegroundService(this, new Intent(this, ChatForegroundService.class)); } catch (Exception e) {}
            // A stored session syncs from the start, as after a login.
            MessageSync.start2(sPrefs.getInt("last_chat_after_id", 0), startToken);
        }

        // Community
        circleList = (RecyclerView) findViewById(R.id.circleList);
        circleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                MainActivity activity = MainActivity.this;
                // Any vertical movement, up or down, pushes FloatingNavBar.lastCaptureTime 200 ms
                // past the current uptime, before the direction check.
                if (dy != 0) FloatingNavBar.lastCaptureTime = SystemClock.uptimeMillis() + 200;
                if (dy <= 0) return;
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                LinearLayoutManager llm = lm instanceof LinearLayoutManager ? (LinearLayoutManager) lm : null;
                if (llm == null) return;
                // Paging starts near the end. With 20 items, the last visible index must be at
                // least 17.
                if (llm.findLastVisibleItemPosition() < activity.circleAdapter.items.size() - 3) return;
                if (!activity.communityHasMore || activity.communityLoadingMore) return;
                // Set before the task is launched, so the next scroll events cannot start a second
                // request for the same page.
                activity.communityLoadingMore = true;
                int nextPage = activity.communityPage + 1;
                RuntimeSupport.launchTask(31, null, new OverlayRunnable(activity, nextPage, 2));
            }
        });
        SwipeRefreshLayout communityRefresh = findViewById(R.id.communityRefreshLayout);
        communityRefresh.setOnRefreshListener(new MainActivityCallbacks(this, 3));
        communityLoadingText = findViewById(R.id.communityLoadingText);
        circleSearchInput = findViewById(R.id.circleSearchInput);
        circleList.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        circleList.setAdapter(circleAdapter);
        communityLoadingText.setOnClickListener(new MainMenuClickListener(this, 6));
        circleSearchInput.setOnClickListener(new MainMenuClickListener(this, 12));
        // Item clicks on community circles go to ContextActionFunction mode 1.
        circleAdapter.onItemClick = new ContextActionFunction(this, 1);

        // Profile
        profileVersionText = findViewById(R.id.profileVersionText);
        profileUserNameText = findViewById(R.id.profileUserNameText);
        profileUserSubText = findViewById(R.id.profileUserSubText);
        profileLevelBadge = findViewById(R.id.profileLevelBadge);
        profileLevelProgress = findViewById(R.id.profileLevelProgress);
        profileLevelExpText = findViewById(R.id.profileLevelExpText);
        profileAvatarText = findViewById(R.id.profileAvatarText);
        profileAvatarImage = findViewById(R.id.profileAvatarImage);
        findViewById(R.id.profileEditBtn).setOnClickListener(new MainMenuClickListener(this, 13));
        findViewById(R.id.profileAvatarWrap).setOnClickListener(new MainMenuClickListener(this, 14));
        profileCheckUpdateBtn = findViewById(R.id.profileCheckUpdateBtn);
        profileAboutBtn = findViewById(R.id.profileAboutBtn);
        // "更多操作" sheet
        profileMoreSheetView = LayoutInflater.from(this).inflate(R.layout.sheet_profile_more, null);
        profileApplyCircleBtn = profileMoreSheetView.findViewById(R.id.profileApplyCircleBtn);
        profileMyFavoritesBtn = profileMoreSheetView.findViewById(R.id.profileMyFavoritesBtn);
        profileFollowedBtn = profileMoreSheetView.findViewById(R.id.profileFollowedBtn);
        // Looked up in the activity layout, not the sheet, because the password entry is a
        // standalone setting.
        profilePasswordBtn = findViewById(R.id.profilePasswordBtn);
        View profileEarningsBtn = profileMoreSheetView.findViewById(R.id.profileEarningsBtn);
        findViewById(R.id.profileMoreBtn).setOnClickListener(new MainMenuClickListener(this, 15));
        View moreCancelBtn = profileMoreSheetView.findViewById(R.id.moreCancelBtn);
        moreCancelBtn.setOnClickListener(new MainMenuClickListener(this, 16));

        // Profile tabs (3 ViewPager2 pages)
        profileFeedPager = findViewById(R.id.profileFeedPager);
        View[] tabViews = { findViewById(R.id.profileTabPosts), findViewById(R.id.profileTabFavorites), findViewById(R.id.profileTabLikes) };
        for (int ti = 0; ti < ArrayHelper.asList(tabViews).size(); ti++) {
            final int tabIdx = ti;
            // ClickActionListener with mode 0 receives the tab index. Status taps in
            // feedPageAdapter use the same class with mode 1.
            tabViews[ti].setOnClickListener(new ClickActionListener(tabIdx, 0, this));
        }
        // Styles the tab headers for DEFAULT_TAB before the pager is attached. onPageSelected
        // keeps them in step afterwards.
        updateTabs();
        profileFeedPager.setAdapter(feedPageAdapter);
        profileFeedPager.setOffscreenPageLimit(1);
        profileFeedPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageSelected(int pos) {
                MainActivity activity = MainActivity.this;
                activity.currentTab = pos;
                activity.updateTabs();
                // Selecting a tab loads it only the first time. loadFeedTab would return early
                // anyway when the tab is already marked loaded.
                if (!activity.tabLoaded[pos]) activity.loadFeedTab(pos, false);
            }
        });

        String version = "?";
        // If the package lookup fails or versionName is null, the version text shows "?".
        try { PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0); version = pi.versionName != null ? pi.versionName : "?"; } catch (Exception e) {}
        profileVersionText.setText(getString(R.string.profile_version, version));
        // Runs only after the profile views above are assigned, because bindProfile writes to all
        // of them.
        bindProfile();
        profileApplyCircleBtn.setOnClickListener(new MainMenuClickListener(this, 17));
        profileMyFavoritesBtn.setOnClickListener(new MainMenuClickListener(this, 18));
        profileEarningsBtn.setOnClickListener(new MainMenuClickListener(this, 19));
        profileMoreSheetView.findViewById(R.id.profileCheckinBtn).setOnClickListener(new MainMenuClickListener(this, 20));
        profileMoreSheetView.findViewById(R.id.profileNotifBtn).setOnClickListener(new MainMenuClickListener(this, 21));
        profileFollowedBtn.setOnClickListener(new MainMenuClickListener(this, 0));
        profileMoreSheetView.findViewById(R.id.profileGroupsBtn).setOnClickListener(new MainMenuClickListener(this, 1));
        // 关注·粉丝·发布统计框点击
        findViewById(R.id.statFollowingBox).setOnClickListener(new MainMenuClickListener(this, 2));
        findViewById(R.id.statFollowersBox).setOnClickListener(new MainMenuClickListener(this, 3));
        findViewById(R.id.statPostsBox).setOnClickListener(new MainMenuClickListener(this, 4));
        // 修改密码作为独立设置项
        profilePasswordBtn.setOnClickListener(new MainMenuClickListener(this, 5));
        profileCheckUpdateBtn.setOnClickListener(new MainMenuClickListener(this, 7));
        profileAboutBtn.setOnClickListener(new MainMenuClickListener(this, 8));

        // ── Home feed ViewPager2 ──
        pageHome = findViewById(R.id.pageHome);
        homeViewPager = (ViewPager2) findViewById(R.id.homeViewPager);
        homeTabHot = findViewById(R.id.homeTabHot);
        homeTabNew = findViewById(R.id.homeTabNew);
        homeTabFollow = findViewById(R.id.homeTabFollow);

        homeViewPager.setAdapter(new FragmentStateAdapter(this) {
            // The page count and the positions follow FeedType's order. onPageSelected indexes
            // FeedType.values() by position, so the adapter and the enum must stay aligned.
            @Override public int getItemCount() { return FeedType.values().length; }
            @Override public Fragment createFragment(int position) {
                Fragment fragment = new HomeFeedFragment();
                Bundle args = new Bundle();
                args.putInt("tab_ordinal", position);
                fragment.setArguments(args);
                return fragment;
            }
        });
        homeViewPager.setOffscreenPageLimit(1);
        homeViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Position indexes FeedType.values() directly, so a pager position past the enum's
                // length would throw here.
                FeedType tab = FeedType.values()[position];
                homeTabHot.setSelected(tab == FeedType.HOT);
                homeTabNew.setSelected(tab == FeedType.NEW);
                homeTabFollow.setSelected(tab == FeedType.FOLLOW);
            }
        });
        // Marks Hot at startup, since onPageSelected may not fire before the first layout.
        homeTabHot.setSelected(true);
        homeTabHot.setOnClickListener(new MainMenuClickListener(this, 9));
        homeTabNew.setOnClickListener(new MainMenuClickListener(this, 10));
        homeTabFollow.setOnClickListener(new MainMenuClickListener(this, 11));

        // Other pages (not part of home ViewPager2)
        pageCommunity = findViewById(R.id.pageCommunity);
        pageProfile = findViewById(R.id.pageProfile);
        pageMessage = findViewById(R.id.pageMessage);
        pageDiscover = findViewById(R.id.pageDiscover);
        // 消息中心: kept across recreation by the fragment manager; added when first shown
        messageCenterFragment = (MessageCenterFragment) getSupportFragmentManager().findFragmentById(R.id.pageMessage);
        SwipeRefreshLayout discoverRefresh = (SwipeRefreshLayout) findViewById(R.id.discoverRefresh);
        discoverRefresh.setOnRefreshListener(new MainActivityCallbacks(this, 0));

        // Nav
        bottomNav = (FloatingNavBar) findViewById(R.id.bottomNav);
        bottomNav.setOnItemSelectedListener(new MainNavListener(this, 0));
        // Runs after every page field has been assigned above, so anything the selection triggers
        // finds them set.
        bottomNav.setSelectedItemId(R.id.nav_home);
        MainNavListener versionCallback = new MainNavListener(this, 1);
        HexFormatTask versionFallback = new HexFormatTask(4);
        // Falls back to the empty string here, unlike the "?" used for the profile version text.
        String currentVersion = "";
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (versionName != null) {
                currentVersion = versionName;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        RuntimeSupport.launchTask(31, null, new TaskRunner2(7, currentVersion, versionCallback, versionFallback));
        RuntimeSupport.launchTask(31, null, new MainActivityTask(this, 4));
        // A static field now refers to a task built on this activity instance.
        BadgedTextFactory.holder = new MainActivityTask(this, 0);
        RuntimeSupport.launchTask(31, null, new HexFormatTask(6));
    }

    // ── 数据加载 ──

    public final void refreshProfile(final boolean force, final MainActivityTask callback) {
        if (feedLoaded && !force) {
            if (callback != null) callback.invoke();
            return;
        }
        feedLoaded = true;
        // Starts at 2, matching the two RecommendTask launches that share this counter and the
        // callback.
        final AtomicInteger tasksDone = new AtomicInteger(2);
        SharedPreferences prefs = AppUtils.prefs;
        final String token = prefs.getString("token", null);
        final MainActivity self = this;
        // Both RecommendTask modes are launched even when the token is null. Only the
        // MainActivityTask2 launch requires a non-empty token.
        RuntimeSupport.launchTask(31, null, new RecommendTask(token, self, tasksDone, callback, 0));
        if (token != null && !StringUtils.isNullOrEmpty(token)) {
            RuntimeSupport.launchTask(31, null, new MainActivityTask2(token, self, 0));
        }
        RuntimeSupport.launchTask(31, null, new RecommendTask(token, self, tasksDone, callback, 1));
    }

    // ── Profile tabs ──

    public final void updateTabs() {
        for (int i = 0; i < 3; i++) {
            boolean active = (i == currentTab);
            TextView label = findViewById(tabTextIds[i]);
            label.setTypeface(null, active ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
            label.setTextColor(active ? 0xFF1F2329 : 0xFF9AA3AC);
            findViewById(tabIndicatorIds[i]).setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Pager adapter with one page per profile tab. Each bound page shows feedAdapters[pos] and
     * publishes its status view into tabCounters[pos].
     */
    public final RecyclerView.Adapter<PageViewHolder> feedPageAdapter = new RecyclerView.Adapter<PageViewHolder>() {
        @Override public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_feed_page, parent, false);
            return new PageViewHolder(v);
        }
        @Override public void onBindViewHolder(PageViewHolder holder, int pos) {
            RecyclerView rv = holder.pageList;
            // A recycled page keeps its layout manager, so one is created only for a new list.
            if (rv.getLayoutManager() == null) rv.setLayoutManager(new LinearLayoutManager(MainActivity.this));
            rv.setAdapter(feedAdapters[pos]);
            tabCounters[pos] = holder.pageStatus;
            tabCounters[pos].setOnClickListener(new ClickActionListener(pos, 1, MainActivity.this));
            // holder.loading marks a holder that already has its scroll listener. A rebound holder
            // does not get a second listener.
            if (!holder.loading) {
                holder.loading = true;
                rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override public void onScrolled(RecyclerView rv, int dx, int dy) {
                        MainActivity activity = MainActivity.this;
                        int[] pages = activity.loadedPages;
                        PostAdapter[] ads = activity.feedAdapters;
                        boolean[] loading = activity.loadingMore;
                        // The tab is read at scroll time, not at bind time, so a recycled holder
                        // pages the tab it now shows. -1 means the holder is not bound.
                        int idx = holder.getBindingAdapterPosition();
                        // Stops at the end of the data. For example, with 2 pages loaded and a
                        // total of 35, 2 * 20 = 40 ≥ 35, so no page 3 is requested. An empty list
                        // or a load in flight also stops it.
                        if (idx < 0 || loading[idx] || ads[idx].posts.size() == 0 || pages[idx] * 20 >= activity.totalCounts[idx]) return;
                        RecyclerView.LayoutManager lm = rv.getLayoutManager();
                        LinearLayoutManager llm = lm instanceof LinearLayoutManager ? (LinearLayoutManager) lm : null;
                        // With 20 posts, the last visible index must be at least 17 before the
                        // next page is requested.
                        if (llm == null || llm.findLastVisibleItemPosition() < ads[idx].posts.size() - 3) return;
                        SharedPreferences prefs = AppUtils.prefs;
                        final String token = prefs.getString("token", null);
                        if (token == null) return;
                        // Set before the task is launched. FeedPageTask receives the index and
                        // page, and the flag keeps the next scroll events from launching again.
                        loading[idx] = true;
                        int pageToLoad = pages[idx] + 1;
                        RuntimeSupport.launchTask(31, null, new FeedPageTask(activity, idx, pageToLoad, token));
                    }
                });
            }
        }
        // Fixed at three, matching the sizes of the per-tab arrays.
        @Override public int getItemCount() { return 3; }
    };
}
