/*
 * Static helpers that let a CallActivity show over the lock screen and turn the display on.
 */
package unnamed;

import com.example.veyra.CallActivity;

public abstract class CallActivityWindowHelper {
    public static void showWhenLocked(CallActivity callActivity) {
        callActivity.setShowWhenLocked(true);
    }

    public static void turnScreenOn(CallActivity callActivity) {
        callActivity.setTurnScreenOn(true);
    }
}
