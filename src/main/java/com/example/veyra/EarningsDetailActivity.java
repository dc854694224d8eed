/*
 * Shows a paged list of earnings details for the saved token. onCreate binds the views, registers
 * a scroll listener and starts loading the first page in the background, marking loading true and
 * passing the current page. renderWithdrawals, addSectionHeader and addNote append rows to
 * listContainer. A view tag ties the first two together, so the withdrawal section is not added
 * again while its header is in the list.
 */
package com.example.veyra;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lookingpet.www.sl.R;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiActionTask;
import unnamed.ListUtils;
import unnamed.StringUtils;
import unnamed.StringMatcher;
import unnamed.BackgroundTasks;
import unnamed.ScrollChangeListener;
import unnamed.AppUtils;

public final class EarningsDetailActivity extends AppCompatActivity {
    public static final int ZERO = 0;
    public LinearLayout listContainer;
    public TextView statusText, summaryText;
    public ScrollView scrollView;
    /**
     * page, endReached and loading are public paging state. page is 1 for the first request, and
     * loading is set before that request starts.
     */
    public int page = 1;
    public boolean endReached;
    public boolean loading = false;
    public String token;

    public final int dp(int v) { return (int) (v * getResources().getDisplayMetrics().density); }

    public static String formatYuan(double yuan) { return "¥" + String.format("%.2f", yuan); }

    /**
     * Returns the first numeric value among the keys in order. A key ending in _fen is divided by
     * 100, so 250 gives 2.5, and the result is 0 when no key is usable.
     */
    public static double optAmount(JSONObject d, String... keys) {
        for (String k : keys) {
            if (d.has(k) && !d.isNull(k)) {
                Double v = Double.isNaN(d.optDouble(k, Double.NaN)) ? null : d.optDouble(k);
                if (v != null) return StringMatcher.endsWith(k, "_fen", false) ? v / 100.0 : v;
            }
        }
        return 0;
    }

    @Override public final void onCreate(Bundle saved) {
        super.onCreate(saved); setContentView(R.layout.activity_earnings_detail);
        ((TextView) findViewById(R.id.earningsDetailBackBtn)).setOnClickListener(v -> finish());
        listContainer = findViewById(R.id.earningsDetailContainer);
        statusText = findViewById(R.id.earningsDetailStatusText);
        summaryText = findViewById(R.id.earningsDetailSummaryText);
        scrollView = findViewById(R.id.earningsDetailScroll);
        // Without a token only the login prompt shows; no scroll listener is registered and
        // nothing loads.
        token = AppUtils.prefs.getString("token", null);
        if (token == null) {
            statusText.setVisibility(View.VISIBLE); statusText.setText("请先登录后查看收益明细");
            return;
        }
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangeListener(this, 0));
        String currentToken = token;
        if (currentToken == null) return;
        // loading is set on the main thread before the task starts, and page is copied into a
        // local so the task gets the value it had at this moment.
        loading = true;
        int currentPage = page;
        // The first page is loaded off the main thread
        BackgroundTasks.start(31, null, new ApiActionTask(currentToken, currentPage, this));
    }

    /**
     * Appends a header plus one card per withdrawal object. Entries that are not JSON objects are
     * skipped.
     */
    public final void renderWithdrawals(JSONArray arr) {
        if (arr == null || arr.length() == 0) return;
        // The withdrawal section is added only once
        if (listContainer.findViewWithTag("wd_section") != null) return;
        addSectionHeader("最近提现");
        for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i); if (o == null) continue;
            // amount_fen is preferred and divided by 100; amount is read as yuan only when
            // amount_fen is missing or not numeric.
            double amt = optAmount(o, "amount_fen", "amount");
            int st = o.optInt("status", -1);
            // Status 0, 1 and 2 read as pending review, paid and rejected. Any other value,
            // including a missing status defaulted to -1, reads as unknown.
            String stLabel = st == 0 ? "待审核" : st == 1 ? "已打款" : st == 2 ? "已拒绝" : "状态未知";
            String reason = o.optString("reject_reason", "");
            String method = o.optString("method", "");
            // created_at is cut to its first 16 characters and its T becomes a space, so an ISO
            // timestamp shows as the date plus hours and minutes.
            String time = StringMatcher.replace(StringUtils.take(16, o.optString("created_at", "")), "T", " ");
            String title = formatYuan(amt) + " · " + stLabel;
            // A rejection reason replaces the subtitle. Otherwise the non-empty parts of method
            // and time are joined with a middle dot, so when both are empty the subtitle is empty
            // and its line is omitted below.
            String sub = reason.isEmpty() ? ListUtils.joinToString(java.util.Arrays.asList(method, time).stream().filter(s -> !s.isEmpty()).collect(java.util.stream.Collectors.toList()), " · ", null, null, null, 62) : "拒绝原因: " + reason;
            LinearLayout card = new LinearLayout(this); card.setOrientation(LinearLayout.HORIZONTAL);
            card.setGravity(android.view.Gravity.CENTER_VERTICAL);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and the top margin spaces consecutive
            // cards apart.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, -2); p.setMargins(0, dp(6), 0, 0);
            card.setLayoutParams(p); card.setPadding(dp(14), dp(12), dp(14), dp(12));
            card.setBackgroundResource(R.drawable.bg_card_rounded);
            LinearLayout info = new LinearLayout(this); info.setOrientation(LinearLayout.VERTICAL);
            TextView t = new TextView(this); t.setText(title); t.setTextSize(13); t.setTextColor(getColor(R.color.text_primary));
            info.addView(t);
            if (!sub.isEmpty()) {
                TextView s = new TextView(this); s.setText(sub); s.setTextSize(11); s.setTextColor(getColor(R.color.text_tertiary));
                info.addView(s);
            }
            card.addView(info, new LinearLayout.LayoutParams(0, -2, 1));
            listContainer.addView(card);
        }
    }

    /**
     * Any title containing the withdrawal word gets the tag, so if such a header is added first,
     * renderWithdrawals returns without rendering.
     */
    public final void addSectionHeader(String title) {
        TextView tv = new TextView(this); tv.setText(title); tv.setTextSize(14);
        tv.setTypeface(tv.getTypeface(), android.graphics.Typeface.BOLD);
        tv.setTextColor(getColor(R.color.text_primary));
        tv.setPadding(dp(4), dp(16), dp(4), dp(8));
        // Withdrawal headers are tagged so the section is not rendered twice
        if (StringUtils.contains(title, "提现", false)) tv.setTag("wd_section");
        listContainer.addView(tv);
    }

    /**
     * Small secondary text with no top padding, so it sits right under the item added before it.
     */
    public final void addNote(String text) {
        TextView tv = new TextView(this); tv.setText(text); tv.setTextSize(11);
        tv.setTextColor(getColor(R.color.text_tertiary));
        tv.setPadding(dp(4), 0, dp(4), dp(8)); listContainer.addView(tv);
    }

}
