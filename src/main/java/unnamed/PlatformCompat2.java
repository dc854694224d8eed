/*
 * Static one-call wrappers around Android framework APIs that fix their extra arguments: vibration
 * effects, audio focus builder flags, window colour mode, notification channels and their flags,
 * starting a foreground service, a timed network request and a bounded process wait.
 */
package unnamed;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.VibrationEffect;
import android.view.Window;

import com.byazt.wb.NetworkRequestCallback;

import java.util.concurrent.TimeUnit;

public abstract class PlatformCompat2 {
    public static VibrationEffect createWaveformVibration(long[] timings, int[] amplitudes) {
        // A repeat index of -1 makes the waveform play once instead of looping.
        return VibrationEffect.createWaveform(timings, amplitudes, -1);
    }

    public static AudioFocusRequest.Builder disableDelayedFocusGain(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(false);
    }

    public static void setWindowColorMode(Window window) {
        // Value 2 matches ActivityInfo.COLOR_MODE_HDR.
        window.setColorMode(2);
    }

    public static NotificationChannel createNotificationChannel(String str) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH; the caller supplies the channel id.
        return new NotificationChannel(str, "csj_install", 4);
    }

    public static void enableChannelBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }

    public static NotificationChannel createDownloadChannel() {
        // Importance 3 is IMPORTANCE_DEFAULT, used by both fixed-id channels here.
        return new NotificationChannel("download_channel", "ksad", 3);
    }

    public static void disableChannelBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static AudioFocusRequest.Builder pauseWhenDucked(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(true);
    }

    public static void silenceChannel(NotificationChannel notificationChannel) {
        notificationChannel.setSound(null, null);
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static NotificationChannel createAppDownloaderChannel() {
        return new NotificationChannel("111111", "channel_appdownloader", 3);
    }

    public static void allowBypassDnd(NotificationChannel notificationChannel) {
        notificationChannel.setBypassDnd(true);
    }

    public static void requestNetworkWithTimeout(ConnectivityManager connectivityManager, NetworkRequest networkRequest, NetworkRequestCallback callback) {
        // The 5000 ms timeout makes the system call the callback's onUnavailable if no matching
        // network appears in time.
        connectivityManager.requestNetwork(networkRequest, callback, 5000);
    }

    public static void waitForProcess(Process process) throws InterruptedException {
        // Blocks for at most 3000 ms and returns either way; an interrupt surfaces as
        // InterruptedException.
        process.waitFor(3000L, TimeUnit.MILLISECONDS);
    }

    public static VibrationEffect createOneShotVibration(long durationMillis) {
        // Amplitude -1 is VibrationEffect.DEFAULT_AMPLITUDE, so the device's default strength is
        // used.
        return VibrationEffect.createOneShot(durationMillis, -1);
    }
}
