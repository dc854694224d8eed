/*
 * Requests a splash ad into a container once the window first gains focus, and closes the screen
 * with a fade through closeAd. A task posted for 7 seconds acts as a timeout, and closeAd cancels
 * it. The adShown and finished flags make the ad request and the close each happen at most once.
 */
package com.example.veyra;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lookingpet.www.sl.R;
import com.yufeng.ads.YFAdBuilder;
import com.yufeng.ads.splash.YFSplashAd;

import unnamed.MixedEventHandler;
import unnamed.StringUtils;
import unnamed.TaskDispatcher;

public final class SplashAdActivity extends AppCompatActivity {
    public static final int ZERO = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean finished = false;
    public boolean adShown = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);
        // 超时保护
        handler.postDelayed(new TaskDispatcher(this, 28), 7000);
    }

    // 窗口获得焦点后再请求广告
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can change repeatedly. adShown limits the request to the first gain of focus, and
        // finished skips the request once the screen has closed.
        if (hasFocus && !adShown && !finished) {
            adShown = true;
            final ViewGroup adRoot = findViewById(R.id.splashAdContainer);
            // 清空容器
            adRoot.removeAllViews();
            // This local is the ad event handler bound to the container, separate from the Handler
            // field that closeAd clears.
            MixedEventHandler handler = new MixedEventHandler(12, adRoot, this);
            // If either id is blank, the ad is skipped and the screen closes at once.
            if (StringUtils.isBlank("YOUR_APP_ID") || StringUtils.isBlank("YOUR_AD_ID")) {
                closeAd();
                return;
            }
            try {
                new YFSplashAd(new YFAdBuilder.Builder().setAdId("YOUR_AD_ID").build(),
                        this, adRoot, new MixedEventHandler(14, handler, adRoot));
            } catch (Exception e) {
                e.getMessage();
                // If building the ad fails, the screen closes instead of staying on an empty
                // container.
                closeAd();
            }
        }
    }

    public final void closeAd() {
        // Repeat calls return early. The first call cancels the pending timeout before finishing
        // with a fade.
        if (finished) return;
        finished = true;
        handler.removeCallbacksAndMessages(null);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
