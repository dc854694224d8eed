/*
 * Splash screen that pops the title-row letters in one after another and then fades in the
 * tagline. After 1.5 seconds or on a tap, whichever comes first, it fades the root out and runs
 * SplashNavigator at the end of the fade. The exited flag and handler cleanup make that hand-off
 * run at most once.
 */
package com.example.veyra;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.lookingpet.www.sl.R;

import unnamed.SplashNavigator;

public final class SplashActivity extends AppCompatActivity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean exited = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, which is why dark status-bar icons are
        // requested next.
        getWindow().setStatusBarColor(-1);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(true);
        setContentView(R.layout.activity_splash);

        View root = findViewById(R.id.splashRoot);
        LinearLayout titleRow = findViewById(R.id.splashTitleRow);
        View tagline = findViewById(R.id.splashTagline);

        root.setOnClickListener(v -> navigateToMain());

        int childCount = titleRow.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Child i starts at 120 + 120·i ms. The third letter, i = 2, starts at 360 ms and
            // finishes at 780 ms, overshooting slightly before it settles at full size.
            View c = titleRow.getChildAt(i);
            c.setAlpha(0f);
            c.setScaleX(0.6f);
            c.setScaleY(0.6f);
            c.animate().alpha(1f).scaleX(1f).scaleY(1f)
                    .setStartDelay(120 + 120L * i).setDuration(420)
                    .setInterpolator(new OvershootInterpolator(1.5f)).start();
        }
        tagline.animate().alpha(1f).setStartDelay(650).setDuration(380).start();

        // Advances automatically at 1500 ms if the user has not tapped.
        handler.postDelayed(this::navigateToMain, 1500);
    }

    public final void navigateToMain() {
        // Both the tap and the timer can call this. The flag and the cleared callbacks keep the
        // fade-out from running twice.
        if (exited) return;
        exited = true;
        handler.removeCallbacksAndMessages(null);
        findViewById(R.id.splashRoot).animate().alpha(0f).setDuration(280)
                .withEndAction(new SplashNavigator(this, 1)).start();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending auto-advance so it cannot fire after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
