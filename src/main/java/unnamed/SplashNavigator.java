/*
 * Leaves the splash screen in one of two ways chosen by action. 0 delegates to navigateToMain. Any
 * other value starts the main screen directly, then finishes the splash activity with a fade.
 */
package unnamed;

import android.content.Intent;

import com.example.veyra.MainActivity;
import com.example.veyra.SplashActivity;
import com.example.veyra.SplashAdActivity;

public final class SplashNavigator implements Runnable {
   public final int action;
   public final SplashActivity splashActivity;

   public SplashNavigator(SplashActivity splashActivity, int action) {
      this.action = action;
      this.splashActivity = splashActivity;
   }

   @Override
   public final void run() {
      int action = this.action;
      SplashActivity splashActivity = this.splashActivity;
      switch (action) {
         case 0:
            splashActivity.navigateToMain();
            return;
         default:
            // Unless either flag is set, the main screen opens without animation and the splash ad
            // screen is started on top of it; with either flag set, only the main screen opens.
            if (!DefaultStringUtils.isFlagSet("OOingkKC") && !DefaultStringUtils.isFlagSet("343048")) {
               splashActivity.startActivity(new Intent(splashActivity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
               splashActivity.startActivity(new Intent(splashActivity, SplashAdActivity.class));
            } else {
               splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
            }

            // The fade applies to the transition started by the last startActivity call, just
            // before the splash activity finishes.
            splashActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            splashActivity.finish();
            return;
      }
   }
}
