/*
 * Shows the daily check-in status. onCreate reads the stored token; without one it shows a
 * tap-to-retry login prompt and hides the action button, and with one it wires the button and
 * calls loadStatus. loadStatus disables the button and runs a CheckinTask in the background.
 * renderStatus fills in the points, streak and reward from a JSON object and keeps the button
 * disabled once today's check-in is done.
 */
package com.example.veyra;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lookingpet.www.sl.R;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CheckinButtonListener;
import unnamed.CheckinClickHandler;
import unnamed.CheckinTask;
import unnamed.KotlinRuntime;
import unnamed.UrlBuilder;

public final class CheckinActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE;
    public boolean busy;
    public boolean checkedToday;
    public TextView pointsText;
    public TextView streakText;
    public TextView rewardText;
    public TextView actionButton;
    public TextView statusText;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Shows a loading message and disables and dims the action button before the CheckinTask
     * starts, so the button cannot be tapped while the request runs.
     */
    public final void loadStatus(String token) {
        showStatusText("加载中...");
        this.actionButton.setEnabled(false);
        this.actionButton.setAlpha(0.5f);
        KotlinRuntime.thread(31, null, new CheckinTask(0, this, token));
    }

    /**
     * Missing keys default to 0 or false. A streak of 0 or less shows a start-a-streak prompt; a
     * streak above 0 is placed in the streak text. For example, reward 5 with checked_today false
     * gives "今日签到可得 +5 积分" and the button label "立即签到".
     */
    public final void renderStatus(JSONObject data) {
        this.pointsText.setText(String.valueOf(data.optInt("points", 0)));
        int streak = data.optInt("streak", 0);
        this.streakText.setText(streak > 0 ? UrlBuilder.concatIntStrings(streak, "已连续签到 ", " 天") : "今天开始连签吧");
        this.checkedToday = data.optBoolean("checked_today", false);
        int reward = data.optInt("reward", 0);
        if (this.checkedToday) {
            this.rewardText.setText("今日已签到,获得 +" + reward + " 积分");
            this.actionButton.setText("今日已签到");
            this.actionButton.setEnabled(false);
            this.actionButton.setAlpha(0.5f);
            return;
        }
        this.rewardText.setText("今日签到可得 +" + reward + " 积分");
        this.actionButton.setText("立即签到");
    }

    public final void showStatusText(String message) {
        this.statusText.setVisibility(View.VISIBLE);
        this.statusText.setText(message);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_checkin);
        View v = findViewById(R.id.checkinBackBtn);
        TextView textView = (TextView) v;
        textView.setOnClickListener(new CheckinButtonListener(this, 0));
        TextView statusView = (TextView) findViewById(R.id.checkinStatusText);
        this.statusText = statusView;
        this.pointsText = (TextView) findViewById(R.id.checkinPointsText);
        this.streakText = (TextView) findViewById(R.id.checkinStreakText);
        this.rewardText = (TextView) findViewById(R.id.checkinRewardText);
        TextView actionView = (TextView) findViewById(R.id.checkinActionBtn);
        this.actionButton = actionView;

        SharedPreferences prefs = AppUtils.prefs;

        String token = prefs.getString("token", null);
        String token2 = token;
        // Without a token, the status line becomes clickable for a retry and the action button is
        // hidden.
        if (token2 == null) {
            showStatusText("请先登录后再签到(点击重试)");
            statusView.setOnClickListener(new CheckinButtonListener(this, 1));
            actionView.setVisibility(View.GONE);
            return;
        }
        String token3 = token;
        // The button handler gets the same token that loadStatus uses.
        actionView.setOnClickListener(new CheckinClickHandler(0, this, token2));
        loadStatus(token3);
    }
}
