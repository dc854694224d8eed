/*
 * Shows the signed-in user's ad earnings screen. It binds the summary text views and wires the
 * back, withdraw and detail buttons. It then starts a background task with the token and this
 * activity while a loading message shows. Without a saved token it only shows a login prompt. The
 * public view fields and the card, header, amount, label and string helpers build and fill the
 * list; of these, only showStatus is called within this class.
 */
package com.example.veyra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lookingpet.www.sl.R;

import org.json.JSONObject;

import unnamed.ActionClickListener;
import unnamed.StringUtils;
import unnamed.StringMatcher;
import unnamed.BackgroundTasks;
import unnamed.DispatchTask;
import unnamed.AppUtils;

public final class EarningsActivity extends AppCompatActivity {
    public static final int requestCode = 0;
    public TextView statusText, balanceText, totalText, withdrawingText, withdrawnText, thresholdText;
    public LinearLayout listContainer;

    /**
     * Converts a size in dp to whole pixels by the screen density, truncating the fraction; at
     * density 2.75, dp(8) gives 22.
     */
    public final int dp(int v) { return (int) (v * getResources().getDisplayMetrics().density); }

    /**
     * Formats to two decimals after a yuan sign, so 12.5 becomes ¥12.50 and 3.456 becomes ¥3.46.
     */
    public static String formatYuan(double yuan) {
        return "¥" + String.format("%.2f", yuan);
    }

    /**
     * Keys are lowercase raw ad types, and several spellings share one display label; for example
     * native, native_express and feed all map to the same feed label.
     */
    private static final java.util.Map<String, String> AD_TYPE_MAP = java.util.Map.of(
            "splash", "开屏",
            "banner", "横幅",
            "interstitial", "插屏",
            "native", "信息流",
            "native_express", "信息流",
            "feed", "信息流",
            "reward", "激励视频",
            "reward_video", "激励视频"
    );

    /**
     * The raw type is lowercased before lookup, so REWARD and reward give the same label. An empty
     * string gives -, and an unknown type comes back unchanged in its original case.
     */
    public static String adTypeLabel(String raw) {
        if (raw.isEmpty()) return "-";
        String lower = raw.toLowerCase(java.util.Locale.ROOT);
        String mapped = AD_TYPE_MAP.get(lower);
        return mapped != null ? mapped : raw;
    }

    @Override public final void onCreate(Bundle saved) {
        super.onCreate(saved); setContentView(R.layout.activity_earnings);
        ((TextView) findViewById(R.id.earningsBackBtn)).setOnClickListener(v -> finish());
        // All views are looked up before the token check so that showStatus can use statusText on
        // the logged-out path.
        listContainer = findViewById(R.id.earningsListContainer);
        statusText = findViewById(R.id.earningsStatusText);
        balanceText = findViewById(R.id.earningsBalanceText);
        totalText = findViewById(R.id.earningsTotalText);
        withdrawingText = findViewById(R.id.earningsWithdrawingText);
        withdrawnText = findViewById(R.id.earningsWithdrawnText);
        thresholdText = findViewById(R.id.earningsThresholdText);
        // With no saved token the screen stops at a login prompt: the withdraw and detail buttons
        // get no listeners and nothing is loaded.
        String token = AppUtils.prefs.getString("token", null);
        if (token == null) { showStatus("请先登录后查看广告收益"); return; }

        findViewById(R.id.earningsWithdrawBtn).setOnClickListener(new ActionClickListener(8, this, token));

        findViewById(R.id.earningsDetailBtn).setOnClickListener(v ->
                startActivity(new Intent(this, EarningsDetailActivity.class)));
        // This message stays up until other code changes it, because nothing in this class hides
        // statusText.
        showStatus("加载中...");
        // Earnings data is loaded off the main thread
        BackgroundTasks.start(31, null, new DispatchTask(9, token, this));
    }

    /**
     * Appends one row to listContainer. The left column holds the title and subtitle, and the
     * right column holds the bold amount and an optional note, all end-aligned.
     */
    public final void addEarningCard(String title, String subtitle, String amount, String note) {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(android.view.Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.setMargins(0, 0, 0, dp(8));
        card.setLayoutParams(p);
        card.setPadding(dp(14), dp(12), dp(14), dp(12));
        card.setBackgroundResource(R.drawable.bg_card_rounded);

        LinearLayout info = new LinearLayout(this);
        info.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 1 lets the left column take whatever width the right column
        // leaves, so long titles wrap rather than squeezing the amount.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        info.setLayoutParams(lp);
        TextView tv = new TextView(this); tv.setText(title); tv.setTextSize(14);
        tv.setTextColor(getColor(R.color.text_primary));
        info.addView(tv);
        TextView tv2 = new TextView(this); tv2.setText(subtitle); tv2.setTextSize(11);
        tv2.setTextColor(getColor(R.color.text_tertiary));
        tv2.setPadding(0, dp(3), 0, 0);
        info.addView(tv2);
        card.addView(info);

        LinearLayout rightInfo = new LinearLayout(this);
        rightInfo.setOrientation(LinearLayout.VERTICAL);
        rightInfo.setGravity(android.view.Gravity.END);
        TextView amountText = new TextView(this); amountText.setText(amount); amountText.setTextSize(14);
        amountText.setTypeface(amountText.getTypeface(), android.graphics.Typeface.BOLD);
        amountText.setTextColor(getColor(R.color.text_primary));
        rightInfo.addView(amountText);
        // The note line is added only when the note is non-null and not blank; otherwise the card
        // shows just the amount on the right.
        if (note != null && !StringUtils.isBlank(note)) {
            TextView noteText = new TextView(this);
            noteText.setText(note);
            noteText.setTextSize(11);
            noteText.setTextColor(getColor(R.color.text_tertiary));
            noteText.setPadding(0, dp(3), 0, 0);
            noteText.setGravity(android.view.Gravity.END);
            rightInfo.addView(noteText);
        }
        card.addView(rightInfo);

        listContainer.addView(card);
    }
    /**
     * Appends a bold heading with extra top padding to separate groups of cards in listContainer.
     */
    public final void addSectionHeader(String title) {
        TextView tv = new TextView(this); tv.setText(title); tv.setTextSize(14);
        tv.setTypeface(tv.getTypeface(), android.graphics.Typeface.BOLD);
        tv.setTextColor(getColor(R.color.text_primary));
        tv.setPadding(dp(4), dp(16), dp(4), dp(8));
        listContainer.addView(tv);
    }
    /**
     * Keys are tried in the given order, and the first one holding a number wins; a present but
     * non-numeric value reads as NaN and is skipped. Keys ending in _fen hold hundredths, so 1234
     * under amount_fen gives 12.34. If no key is usable the result is 0.
     */
    public static double optFirstAmount(JSONObject data, String... keys) {
        for (String key : keys) {
            if (data.has(key) && !data.isNull(key)) {
                Double value = Double.isNaN(data.optDouble(key, Double.NaN)) ? null : data.optDouble(key);
                if (value != null) return StringMatcher.endsWith(key, "_fen", false) ? value / 100.0 : value;
            }
        }
        return 0;
    }
    public static String optFirstString(JSONObject data, String... keys) {
        // isNull is also true for a missing key, so a missing, null or empty value falls through
        // to the next key. If none has text the result is -.
        for (String key : keys) { String value = data.isNull(key) ? "" : data.optString(key, ""); if (!value.isEmpty()) return value; }
        return "-";
    }
    public final void showToast(String msg) { Toast.makeText(this, msg, Toast.LENGTH_SHORT).show(); }
    /**
     * Needs statusText to be bound in onCreate first. It only shows the view and replaces its
     * text; it never hides it.
     */
    public final void showStatus(String msg) { statusText.setVisibility(View.VISIBLE); statusText.setText(msg); }
}
