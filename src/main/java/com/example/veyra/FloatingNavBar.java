/*
 * Builds a floating bottom tab bar in code from three layers: a blur image, a background coat, and
 * an overlay with a sliding pill indicator above a row of four equal-width tabs (icon, label,
 * hidden badge). Selection goes through selectItem or setSelectedItemId, which ask
 * onItemSelectedListener first. updateSelection then recolors the tabs, moves the indicator and
 * pulses the chosen icon. A press that starts on the indicator becomes a drag once it passes the
 * touch slop; the drag moves the indicator tab by tab, then commits or snaps back on release.
 * Indicator placement needs a laid-out width, so onSizeChanged reapplies it.
 */
package com.example.veyra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lookingpet.www.sl.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

import unnamed.ActionClickListener;
import unnamed.AppUtils;
import unnamed.ArrayHelper;
import unnamed.MediaMetricsHelpers;
import unnamed.ColorProvider;
import unnamed.ItemSpec;
import unnamed.ItemViews;
import unnamed.PreDrawListener;
import unnamed.TaskDispatcher;

/**
 * Floating navigation bar.
 *
 * Structure:
 * <pre>
 *   FloatingNavBar (FrameLayout, clipped to its background outline)
 *   ├── ImageView "blurView"          – RenderEffect applied on api 31+
 *   ├── View "bgCoat"                 – background drawable
 *   └── FrameLayout "overlay"
 *       ├── View "indicator"          – pill, translationX-animated slider
 *       └── LinearLayout "itemsRow"   – 4 tabs × equal weight
 *           ├── FrameLayout           – icon + label (centered), badge
 *           └── ...
 * </pre>
 *
 * <p>All sizes are in dp via {@link #dp(float)}.
 */
public final class FloatingNavBar extends FrameLayout {

    public static volatile long lastCaptureTime;
    /** selectedItemId while no item is selected. */
    public static final int defaultSelectedId = 0;

    /**
     * Indicator size in dp, converted with dp() in the constructor; the pixel width is read back
     * by indicatorOffset to center the pill and by the touch hit test.
     */
    private final float indicatorWidthDp = 52f;
    private final float indicatorHeightDp = 40f;
    public final float cornerRadiusDp = 8f;

    /**
     * List order sets each tab's position in the row, the index indexOfId returns, and the slot
     * the indicator slides to; the row is built once from this list in the constructor.
     */
    public final List<ItemSpec> items = ArrayHelper.toList(new ItemSpec[]{
            new ItemSpec(R.id.nav_home, R.drawable.ic_nav_home, "首页"),
            new ItemSpec(R.id.nav_community, R.drawable.ic_nav_community, "消息"),
            new ItemSpec(R.id.nav_discover, R.drawable.ic_nav_discover, "发现"),
            new ItemSpec(R.id.nav_profile, R.drawable.ic_nav_profile, "我的")
    });

    public final ImageView blurView;
    public final View indicator;
    /**
     * Keyed by item id, in the insertion order of items, so updateSelection visits tabs left to
     * right.
     */
    public final LinkedHashMap<Integer, ItemViews> itemViews = new LinkedHashMap<>();

    // Callback — return false to veto the selection (indicator snaps back)
    public Function1<? super Integer, Boolean> onItemSelectedListener;

    /**
     * Starts at 0, which onSizeChanged treats as no selection; updateSelection is the only method
     * here that assigns it.
     */
    public int selectedItemId;

    // ── Colours ──
    public final Lazy brandColor;
    /**
     * Both colors come lazily from ColorProvider with selectors 0 and 1 and are read through the
     * getters below, which unbox the value as a Number; brand tints the selected tab, idle every
     * other one.
     */
    public final Lazy idleColor;

    private final int getBrandColor() {
        return ((Number) brandColor.getValue()).intValue();
    }

    private final int getIdleColor() {
        return ((Number) idleColor.getValue()).intValue();
    }

    // ── Drag state ──
    public final long pressDelayMs = 80;
    /**
     * Pointer position at ACTION_DOWN; a drag starts once the finger moves farther than touchSlop
     * from it on either axis.
     */
    public float touchDownX, touchDownY;
    public boolean isDragging;
    /**
     * Set on each ACTION_DOWN; only a press that begins inside the padded indicator box can start
     * a drag.
     */
    public boolean pressedOnIndicator;
    public final int touchSlop;
    /**
     * Tab index under the finger during a drag, or -1 before the first move of a drag and after
     * release.
     */
    public int hoverIndex = -1;

    public float velocity;
    public long lastTime;

    public Bitmap snapshotBitmap;
    public Canvas snapshotCanvas;

    public final PreDrawListener preDrawListener;

    public FloatingNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        brandColor = kotlin.LazyKt.lazy(new ColorProvider(context, 0));
        idleColor = kotlin.LazyKt.lazy(new ColorProvider(context, 1));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Clip the nav bar itself to its background's outline
        setClipToOutline(true);
        setOutlineProvider(ViewOutlineProvider.BACKGROUND);

        // ── Layer 1: blurred image layer ────────────────────────────────
        blurView = new ImageView(context);
        // Children are added bottom to top, so the blur layer draws first, the coat over it, and
        // the overlay with indicator and tabs last.
        blurView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        blurView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // RenderEffect is only available on api 31+
            blurView.setRenderEffect(MediaMetricsHelpers.blurEffect());
        }
        addView(blurView);

        // ── Layer 2: background drawable ────────────────────────────────
        View bgCoat = new View(context);
        bgCoat.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bgCoat.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_floating_nav));
        addView(bgCoat);

        // ── Layer 3: independently-positioned slider ────────────────────
        // Overlay holding the indicator and the items row
        FrameLayout overlay = new FrameLayout(context);
        overlay.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Sliding indicator — absolute-positioned, translationX sliding
        indicator = new View(context);
        // Only vertical gravity is set, so the indicator sits at the left edge and all horizontal
        // placement comes from translationX via indicatorOffset.
        indicator.setLayoutParams(new LayoutParams(
                dp(indicatorWidthDp), dp(indicatorHeightDp), Gravity.CENTER_VERTICAL));
        indicator.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_nav_indicator));
        indicator.setElevation(dp(6f));
        // Invisible until the first moveIndicator call with a valid index and a measured width
        // sets alpha to 1.
        indicator.setAlpha(0f);
        overlay.addView(indicator);

        // Items row
        LinearLayout itemsRow = new LinearLayout(context);
        itemsRow.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        itemsRow.setOrientation(LinearLayout.HORIZONTAL);

        for (ItemSpec item : items) {
            FrameLayout itemLayout = new FrameLayout(getContext());
            // Zero width with weight 1 gives every tab an equal share of the row, the same tab
            // width indicatorOffset assumes when it divides the bar width by the item count.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    0, LayoutParams.MATCH_PARENT, 1f);

            itemLayout.setLayoutParams(lp);
            itemLayout.setClickable(true);
            itemLayout.setFocusable(true);

            // Resolves the theme's borderless selectable background to give each tab the platform
            // touch ripple.
            TypedValue tv = new TypedValue();
            itemLayout.getContext().getTheme().resolveAttribute(
                    android.R.attr.selectableItemBackgroundBorderless, tv, true);
            itemLayout.setBackground(ContextCompat.getDrawable(
                    itemLayout.getContext(), tv.resourceId));

            LinearLayout ll = new LinearLayout(getContext());
            FrameLayout.LayoutParams llLp = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            ll.setLayoutParams(llLp);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView iconView = new ImageView(getContext());
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(dp(22f), dp(22f));
            iconView.setLayoutParams(iconLp);
            iconView.setImageResource(item.icon);

            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textLp.topMargin = dp(2f);
            textView.setLayoutParams(textLp);
            textView.setText(item.label);
            textView.setTextSize(10f);

            ll.addView(iconView);
            ll.addView(textView);
            itemLayout.addView(ll);

            TextView badgeView = new TextView(getContext());
            FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL);
            badgeLp.topMargin = dp(4f);
            badgeView.setLayoutParams(badgeLp);
            // The badge is centered on the tab, then shifted 14dp right, so its center lies 3dp
            // past the right edge of the centered 22dp icon (half-width 11dp).
            badgeView.setTranslationX(dp(14f));
            badgeView.setBackground(ContextCompat.getDrawable(
                    badgeView.getContext(), R.drawable.bg_nav_badge));
            badgeView.setTextColor(0xFFFFFFFF);
            badgeView.setTextSize(9f);
            badgeView.setMinWidth(dp(16f));
            badgeView.setMinHeight(dp(16f));
            badgeView.setGravity(Gravity.CENTER);
            badgeView.setPadding(dp(4f), 0, dp(4f), 0);
            badgeView.setVisibility(GONE);
            itemLayout.addView(badgeView);

            ActionClickListener listener = new ActionClickListener(9, FloatingNavBar.this, item);
            itemLayout.setOnClickListener(listener);

            itemViews.put(item.id, new ItemViews(itemLayout, iconView, textView, badgeView));
            itemsRow.addView(itemLayout);
        }

        overlay.addView(itemsRow);
        addView(overlay);

        preDrawListener = new PreDrawListener(this);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on the root view's observer, so it runs before each draw pass of the whole
        // window, not only this bar's.
        getRootView().getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removed from the same root observer it was added to, so it stops firing once the bar
        // leaves the window.
        getRootView().getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    /**
     * Tab width is bar width divided by item count in integer math; the tab center is (index +
     * 0.5) times that, minus half the indicator width. Example: 1080 px and four tabs give 270 px
     * per tab; index 1 centers at 405, and a 156 px indicator (52dp at density 3) gives 405 - 78 =
     * 327.
     */
    public final float indicatorOffset(int index) {
        float center = (index + 0.5f) * (getWidth() > 0 ? getWidth() / items.size() : 0);
        return center - indicator.getLayoutParams().width / 2f;
    }

    public final void moveIndicator(int index, boolean animate) {
        // An index of -1 (id not in items) or an unmeasured bar leaves the indicator untouched;
        // onSizeChanged places it once a width exists.
        if (index < 0 || getWidth() <= 0) return;
        if (!animate) {
            indicator.setTranslationX(indicatorOffset(index));
            indicator.setAlpha(1f);
            return;
        }
        // Starting animate() again retargets the running translation and alpha animation instead
        // of queueing, so quick hover changes stay responsive.
        indicator.animate()
                .translationX(indicatorOffset(index))
                .alpha(1f)
                .setDuration(170)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * Linear search returning the id's position in items, or -1 when absent, which moveIndicator
     * then ignores.
     */
    public final int indexOfId(int menuId) {
        int i = 0;
        for (ItemSpec item : items) {
            if (item.id == menuId) return i;
            i++;
        }
        return -1;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero means nothing is selected, so no indicator is placed; otherwise the indicator jumps
        // into place without animation, because tab positions changed with the width.
        if (selectedItemId != 0) moveIndicator(indexOfId(selectedItemId), false);
    }

    /**
     * Ignores reselection and lets the listener veto; on veto the indicator animates back to the
     * current tab, since a drag may have moved it away.
     */
    public final void selectItem(int id) {
        if (id == selectedItemId) return;
        if (onItemSelectedListener != null) {
            boolean allow = onItemSelectedListener.invoke(id);
            if (!allow) {
                moveIndicator(indexOfId(selectedItemId), true);
                return;
            }
        }
        updateSelection(id);
    }

    /**
     * Applies a selection without asking the listener. It stores the id, gives the selected tab
     * brand color and a bold label, gives the rest idle color, slides the indicator and pulses the
     * icon.
     */
    public final void updateSelection(int id) {
        selectedItemId = id;

        for (Map.Entry<Integer, ItemViews> e : itemViews.entrySet()) {
            boolean isSelected = e.getKey() == id;
            ImageView icon = e.getValue().icon;
            TextView label = e.getValue().title;
            int color = isSelected ? getBrandColor() : getIdleColor();
            icon.setColorFilter(color);
            label.setTextColor(color);
            label.getPaint().setFakeBoldText(isSelected);
        }

        moveIndicator(indexOfId(id), true);

        ItemViews itemViews = this.itemViews.get(id);
        // Scales the selected icon to 1.2 over 110 ms, then hands it to TaskDispatcher as the end
        // action; an id with no views skips the pulse.
        if (itemViews != null)
            (itemViews.icon).animate()
                    .scaleX(1.2f).scaleY(1.2f)
                    .setDuration(110)
                    .withEndAction(new TaskDispatcher(itemViews.icon, 11))
                    .start();
    }

    public final void setOnItemSelectedListener(Function1<? super Integer, Boolean> listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Same reselection check and listener veto as selectItem, but a veto leaves the indicator
     * where it is.
     */
    public final void setSelectedItemId(int id) {
        if (id == selectedItemId) return;
        if (onItemSelectedListener != null) {
            boolean allow = onItemSelectedListener.invoke(id);
            if (!allow) return;
        }
        updateSelection(id);
    }

    @SuppressWarnings("unchecked")
    public final Function1<Integer, Boolean> getOnItemSelectedListener() {
        return (Function1<Integer, Boolean>) onItemSelectedListener;
    }

    public final int getSelectedItemId() {
        return selectedItemId;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 22dp at density 2.75 is
     * 60.5 + 0.5 = 61 px.
     */
    public final int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ── Touch handling ──────────────────────────────────────────────────────

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Sees every touch before the tabs do; once isDragging is true, returning it takes the
        // gesture from the tab children, which get ACTION_CANCEL, and sends later events to
        // onTouchEvent.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                // Only record if initial DOWN is inside the indicator's bounds
                float ix = ev.getX();
                float iy = ev.getY();
                int idx = indexOfId(selectedItemId);
                // Hit test runs only with a selected tab and a measured width, using the
                // indicator's drawn geometry: left from indicatorOffset, top centering its height
                // in the bar.
                if (idx >= 0 && getWidth() > 0) {
                    float iLeft = indicatorOffset(idx);
                    float iTop = (getHeight() - indicator.getLayoutParams().height) / 2f;
                    float iW = indicator.getLayoutParams().width;
                    float iH = indicator.getLayoutParams().height;
                    float pad = dp(12f); // generous hit area
                    // The box grows by pad on every side; the right bound iLeft - pad + iW + 2*pad
                    // equals iLeft + iW + pad. With iLeft 327, iW 156 and pad 36 px, x from 291 to
                    // 519 counts.
                    pressedOnIndicator =
                            ix >= iLeft - pad && ix <= iLeft - pad + iW + pad * 2 &&
                                    iy >= iTop - pad && iy <= iTop - pad + iH + pad * 2;
                } else {
                    pressedOnIndicator = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pressedOnIndicator) break;
                if (!isDragging) {
                    float dx = Math.abs(ev.getX() - touchDownX);
                    float dy = Math.abs(ev.getY() - touchDownY);

                    // Past the slop, hover is cleared so the first drag move always places the
                    // indicator, and ancestors are told not to intercept, keeping scrolling
                    // parents from taking the gesture.
                    if (dx > touchSlop || dy > touchSlop) {
                        isDragging = true;
                        hoverIndex = -1;
                        if (getParent() != null)
                            getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }
        return isDragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Outside a drag the bar handles touches as a plain FrameLayout.
        if (!isDragging) return super.onTouchEvent(ev);

        int itemWidth = getWidth() > 0 ? getWidth() / items.size() : 0;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (itemWidth > 0) {
                    // Tab under the finger, clamped to the valid range: x 600 with 270 px tabs
                    // gives 2, x 1200 gives 4 and clamps to 3. The indicator is only re-aimed when
                    // this index changes.
                    int index = AppUtils.clampInt((int) (ev.getX() / itemWidth), 0, items.size() - 1);
                    if (index != hoverIndex) {
                        hoverIndex = index;
                        moveIndicator(index, true); // always follow finger — even for home (index 0)
                    }
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // Only ACTION_UP with a hover tab commits that tab's id; a cancel, or a release
                // before any drag move, falls back to the current selection.
                int index = ev.getActionMasked() == MotionEvent.ACTION_UP && hoverIndex >= 0
                        ? items.get(hoverIndex).id
                        : selectedItemId;
                hoverIndex = -1;
                if (index == selectedItemId) {
                    // Finger slid back to original tab → snap back smoothly
                    moveIndicator(indexOfId(selectedItemId), true);
                } else {
                    // A new tab goes through selectItem, so the listener can still veto it and
                    // snap the indicator back.
                    selectItem(index);
                }
                return true;
        }
        // Every event during a drag is consumed so the rest of the gesture keeps arriving here.
        return true;
    }

}
