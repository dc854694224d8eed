/*
 * Packs many small UI and callback actions into one Runnable, so one class can be posted for each
 * of them. The actions include recreating an activity, refreshing a menu and finishing scale or
 * fade animations. Others update the group list's empty state, show a feed footer, refresh the
 * login send-code button, fill in the level badge and progress, hide player controls when playing,
 * tick a countdown and close a splash ad.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.media3.common.Player;
import androidx.media3.common.VideoFrameProcessor;
import androidx.recyclerview.widget.RecyclerView;

import com.example.veyra.FloatingNavBar;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.GroupListActivity;
import com.example.veyra.HomeFeedFragment;
import com.example.veyra.LoginActivity;
import com.example.veyra.MainActivity;
import com.example.veyra.RecoverAccountActivity;
import com.example.veyra.SplashAdActivity;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;


/**
 * Runs one of many unrelated actions chosen by kind. target must have the type that the matching
 * case casts it to, or run throws ClassCastException. Any kind not listed falls to the default and
 * counts down a CountDownLatch.
 */
public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public TaskDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 recreates the target activity.
                ActivityCompat.recreate((Activity) this.target);
                return;
            // Kind 1 asks the activity to rebuild its options menu.
            case 1:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 8:
                ((VideoFrameProcessor.Listener) this.target).onEnded();
                return;
            // Kind 11 animates the image back to its normal 1.0 scale over 130 ms.
            case 11: {
                View view = (ImageView) this.target;
                int flags = FloatingNavBar.defaultSelectedId;
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(130L).start();
                return;
            }
            case 14: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.target;
                int index = GroupChatActivity.DEFAULT_INDEX;
                // Fades the item view in to full opacity over 320 ms.
                holder.itemView.animate().alpha(1.0f).setDuration(320L).start();
                return;
            }
            case 15: {
                GroupListActivity activity = (GroupListActivity) this.target;
                RecyclerView.Adapter adapter = activity.adapter;
                ArrayList groups = activity.groups;
                // The whole list is redrawn, since the group data may have changed in any way.
                adapter.notifyDataSetChanged();
                TextView statusText = activity.statusText;
                // statusText is set after construction, so reading it before then throws
                // UninitializedPropertyAccessException instead of a NullPointerException.
                if (statusText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusText");
                    throw null;
                }
                statusText.setText(groups.isEmpty()
                        ? "\u8fd8\u6ca1\u6709\u7fa4\u804a,\u70b9\u53f3\u4e0a\u89d2\uff0b\u521b\u5efa\u4e00\u4e2a"
                        : "");
                View statusView = activity.statusText;
                if (statusView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusText");
                    throw null;
                }
                // The hint is shown only while there are no groups.
                statusView.setVisibility(!groups.isEmpty() ? View.GONE : View.VISIBLE);
                return;
            }
            // Kind 16 makes the home feed adapter show its footer.
            case 16:
                ((HomeFeedFragment) this.target).postAdapter.setFooterVisible(true);
                return;
            case 18: {
                LoginActivity activity = (LoginActivity) this.target;
                int flags = LoginActivity.defaultTabIndex;
                // Kind 18 refreshes the login screen's send-code button.
                activity.updateSendCodeButton();
                return;
            }
            case 19: {
                MainActivity activity = (MainActivity) this.target;
                int flags = MainActivity.DEFAULT_TAB;
                // All updates are skipped once the activity is destroyed or finishing, so a late
                // run does not touch views of a closing screen.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    SharedPreferences prefs = AppUtils.prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // A missing exp value counts as 0.
                    int exp = prefs.getInt("exp", 0);
                    TextView badge = activity.profileLevelBadge;
                    if (badge == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileLevelBadge");
                        throw null;
                    }
                    badge.setText("Lv." + MiscUtils.levelFor(exp));
                    ProgressBar progress = activity.profileLevelProgress;
                    if (progress == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileLevelProgress");
                        throw null;
                    }
                    // levelProgress is multiplied by 100 and truncated, so a value of 0.456 sets
                    // the bar to 45.
                    progress.setProgress((int) (MiscUtils.levelProgress(exp) * 100));
                    int[] thresholds = MiscUtils.LEVEL_THRESHOLDS;
                    // threshold of the next level, null at the highest level
                    Integer nextThreshold = kotlin.collections.ArraysKt.getOrNull(thresholds, MiscUtils.levelFor(exp));
                    // Indexes levelFor(exp) - 1, so levelFor must return at least 1. At level 2,
                    // thresholds[1] is read here and thresholds[2] is the next target.
                    int currentThreshold = thresholds[MiscUtils.levelFor(exp) - 1];
                    TextView expText = activity.profileLevelExpText;
                    if (expText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileLevelExpText");
                        throw null;
                    }
                    // Shows current and next thresholds, such as "120/300", or MAX when no next
                    // threshold exists.
                    expText.setText(nextThreshold != null ? exp + "/" + nextThreshold : "MAX");
                }
                return;
            }
            // Kind 21 begins listening for back callbacks with overlay priority.
            case 21:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 23: {
                VideoPlayerController controller = (VideoPlayerController) this.target;
                Player player = controller.player;
                // Hides the controls only while a player exists and is playing, so a paused or
                // missing player keeps them shown.
                if (player != null && player.isPlaying()) {
                    controller.hideControls();
                }
                return;
            }
            case 25: {
                RecoverAccountActivity activity = (RecoverAccountActivity) this.target;
                int flags = RecoverAccountActivity.ZERO_CODE;
                // Kind 25 advances the recovery screen's countdown by one step.
                activity.tickCountdown();
                return;
            }
            // Kind 26 starts the search bar's on-load animation.
            case 26:
                ((SearchBar) this.target).startOnLoadAnimation();
                return;
            case 28: {
                SplashAdActivity activity = (SplashAdActivity) this.target;
                int flags = SplashAdActivity.ZERO;
                // Kind 28 closes the splash ad screen.
                activity.closeAd();
                return;
            }
            default:
                ((CountDownLatch) this.target).countDown();
                return;
        }
    }
}
