/*
 * Applies a server response to the earnings screen, with kind choosing the job. Kind 0 renders the
 * earnings summary and two card lists; any other value reports the result of a withdrawal request.
 * Both branches do nothing once the activity is finishing or destroyed, because they write
 * straight into its views. The render path fills four amount fields and a threshold line, then
 * rebuilds listContainer from the "days" and "reports" arrays. It shows a status message instead
 * when nothing was added or the request failed.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.example.veyra.EarningsActivity;
import com.lookingpet.www.sl.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EarningsLoadTask implements Runnable {
    public final int kind;
    public final EarningsActivity activity;
    public final ApiResponse result;

    public EarningsLoadTask(EarningsActivity earningsActivity, ApiResponse result, int kind) {
        this.kind = kind;
        this.activity = earningsActivity;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
                    this.activity.statusText.setVisibility(View.GONE);
                    if (this.result.isSuccess()) {
                        // A null data object is treated as an empty one, so every lookup below
                        // just finds nothing instead of throwing.
                        JSONObject data = this.result.data != null ? this.result.data : new JSONObject();
                        JSONObject summary = data.optJSONObject("summary");
                        // Responses without a nested "summary" object are read flat from data
                        // itself.
                        if (summary == null) {
                            summary = data;
                        }
                        // Each amount is looked up under several alternative key names, so the
                        // screen can handle differently named fields in the response.
                        this.activity.balanceText.setText(EarningsActivity.formatYuan(EarningsActivity.optFirstAmount(summary, "balance", "balance_fen")));
                        this.activity.totalText.setText(EarningsActivity.formatYuan(EarningsActivity.optFirstAmount(summary, "total_earned", "total_earnings", "total")));
                        this.activity.withdrawingText.setText(EarningsActivity.formatYuan(EarningsActivity.optFirstAmount(summary, "pending", "withdrawing", "pending_withdraw")));
                        this.activity.withdrawnText.setText(EarningsActivity.formatYuan(EarningsActivity.optFirstAmount(summary, "total_paid", "total_withdrawn", "withdrawn")));
                        double threshold = EarningsActivity.optFirstAmount(summary, "withdraw_min", "withdraw_threshold", "threshold");
                        // A threshold of zero or below, including a missing one, shows a
                        // placeholder instead of an amount.
                        String thresholdText = threshold > 0.0d ? "提现门槛: " + EarningsActivity.formatYuan(threshold) + "(余额满门槛可申请提现)" : "提现门槛: --";
                        this.activity.thresholdText.setText(thresholdText);
                        // The list is cleared before rebuilding, so running this again does not
                        // stack duplicate cards under the old ones.
                        this.activity.listContainer.removeAllViews();
                        JSONArray days = data.optJSONArray("days");
                        // Each section, header included, is added only when its array exists and
                        // is non-empty.
                        if (days != null && days.length() != 0) {
                            this.activity.addSectionHeader("我的收益(按批次)");
                            int dayCount = days.length();
                            for (int i = 0; i < dayCount; i++) {
                                JSONObject day = days.optJSONObject(i);
                                // Array elements that are not objects come back as null and are
                                // skipped without a card.
                                if (day != null) {
                                    String date = EarningsActivity.optFirstString(day, "date", "day", "stat_date");
                                    String adType = EarningsActivity.adTypeLabel(EarningsActivity.optFirstString(day, "ad_type", "adType"));
                                    // The count is read as a double and cast to long, so any
                                    // fraction is dropped; for example, 3.9 becomes 3.
                                    long posts = (long) EarningsActivity.optFirstAmount(day, "posts", "post_count", "post_num", "count");
                                    double amount = EarningsActivity.optFirstAmount(day, "amount_fen", "amount", "earning", "income");
                                    this.activity.addEarningCard(date, adType + " · 参与 " + posts + " 篇帖子", EarningsActivity.formatYuan(amount), null);
                                }
                            }
                        }
                        JSONArray reports = data.optJSONArray("reports");
                        if (reports != null && reports.length() != 0) {
                            this.activity.addSectionHeader("结算日报(分账依据)");
                            TextView hint = new TextView(this.activity);
                            hint.setText("平台每日结算:展示每种广告类型的分成比例与分成池,分账依据透明可查");
                            hint.setTextSize(11.0f);
                            hint.setTextColor(this.activity.getColor(R.color.text_tertiary));
                            hint.setPadding(this.activity.dp(4), 0, this.activity.dp(4), this.activity.dp(8));
                            this.activity.listContainer.addView(hint);
                            int reportCount = reports.length();
                            for (int i2 = 0; i2 < reportCount; i2++) {
                                JSONObject report = reports.optJSONObject(i2);
                                if (report != null) {
                                    String date2 = EarningsActivity.optFirstString(report, "date", "day", "stat_date");
                                    String adType2 = EarningsActivity.adTypeLabel(EarningsActivity.optFirstString(report, "ad_type", "adType"));
                                    long impressions = (long) EarningsActivity.optFirstAmount(report, "impressions", "impression_count");
                                    String shareRatioText = EarningsActivity.optFirstString(report, "share_ratio", "ratio", "rate");
                                    Double shareValue;
                                    try {
                                        SerializablePattern floatRegex = FloatLiteralRegex.VALUE;
                                        // Only text that matches the float pattern is parsed.
                                        // Anything else keeps the raw string, so a ratio that
                                        // cannot be parsed is still shown as it was sent.
                                        if (floatRegex.pattern.matcher(shareRatioText).matches()) {
                                            shareValue = Double.parseDouble(shareRatioText);
                                        } else {
                                            shareValue = null;
                                        }
                                    } catch (NumberFormatException e) {
                                        shareValue = null;
                                    }
                                    if (shareValue != null) {
                                        // Ratios up to 1 are fractions and are shown as a percentage.
                                        double percent = shareValue;
                                        if (percent <= 1.0d) {
                                            percent *= (double) 100;
                                        }
                                        // Whole percentages print without decimals and all others
                                        // with two. For example, 0.15 becomes 15.0 and prints
                                        // "15%", while 12.345 is above 1, stays as it is and
                                        // prints "12.35%".
                                        long wholePercent = (long) percent;
                                        shareRatioText = JsonArrayUtil.appendWithSuffix(new StringBuilder(),
                                                percent == wholePercent ? String.valueOf(wholePercent) : String.format("%.2f", percent), '%');
                                    }
                                    double pool = EarningsActivity.optFirstAmount(report, "pool_fen", "pool", "pool_amount", "dividend_pool");
                                    String settledAt = EarningsActivity.optFirstString(report, "settled_at", "settle_time", "settled_time", "created_at");
                                    StringBuilder sb2 = new StringBuilder("展示 ");
                                    String sb;
                                    // Counts of ten thousand or more are shown in units of 万 with
                                    // one decimal, so 12345 becomes "1.2万"; smaller counts print
                                    // exactly.
                                    if (impressions >= 10000L) {
                                        sb = String.format("%.1f万", impressions / 10000.0d);
                                    } else {
                                        sb = String.valueOf(impressions);
                                    }
                                    sb2.append(sb).append(" 次 · 分成 ").append(shareRatioText).append(" · 分成池 ").append(EarningsActivity.formatYuan(pool));
                                    // Report cards carry a fixed settled label where day cards
                                    // show an amount, and the settlement time is passed as the
                                    // last argument.
                                    this.activity.addEarningCard(JsonArrayUtil.concat(date2, " · ", adType2), sb2.toString(), "已结算", settledAt);
                                }
                            }
                        }
                        // The container is still empty only when neither section added anything,
                        // and in that case the empty-state message replaces a blank list.
                        if (this.activity.listContainer.getChildCount() == 0) {
                            this.activity.showStatus("暂无收益数据,参与广告分成的帖子产生曝光后这里会出现收益");
                        }
                    } else {
                        // The failure text includes the server message and invites a tap, which
                        // the listener attached next handles.
                        this.activity.showStatus("加载失败: " + this.result.message + "(点击重试)");
                        this.activity.statusText.setOnClickListener(new ActivityClickListener(this.activity, 2));
                    }
                }
                return;
            default:
                if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
                    if (this.result.isSuccess()) {
                        // On success the activity shows a toast and is recreated, so the whole
                        // screen is rebuilt from scratch.
                        this.activity.showToast("提现申请已提交,等待审核打款");
                        this.activity.recreate();
                    } else {
                        // On failure the screen is left as it is, and only the server message is
                        // shown.
                        this.activity.showToast("提现失败: " + this.result.message);
                    }
                }
                return;
        }
    }
}
