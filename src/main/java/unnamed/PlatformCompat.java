/*
 * Collects thin static wrappers around newer Android platform calls. They build a single-play
 * vibration waveform, register broadcast receivers with an explicit flags argument on a service, a
 * context or an activity, and clip a canvas. They also set or clear color-space and config fields
 * on BitmapFactory.Options and build a download notification channel.
 */
package unnamed;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.os.VibrationEffect;

import com.kwad.sdk.api.loader.DynamicInstallReceiver;
import com.octopus.ad.DownloadService;
import com.octopus.ad.internal.activity.DownloadDialogActivity;

public abstract class PlatformCompat {
    public static VibrationEffect createWaveform(long[] timings) {
        // A repeat index of -1 makes the waveform play once without looping.
        return VibrationEffect.createWaveform(timings, -1);
    }

    public static void registerDownloadReceiver(DownloadService downloadService, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        downloadService.registerReceiver(broadcastReceiver, intentFilter, 2);
    }

    public static void registerInstallReceiver(Context context, DynamicInstallReceiver dynamicInstallReceiver, IntentFilter intentFilter) {
        // Same registration as registerDownloadReceiver, but on any Context with the install
        // receiver.
        context.registerReceiver(dynamicInstallReceiver, intentFilter, 2);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        // Null drops any requested color space, leaving the choice to the decoder.
        options.inPreferredColorSpace = null;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        // Clears a field that decoding fills in, so a value left by an earlier decode with these
        // options is not read as current.
        options.outColorSpace = null;
    }

    public static void setPreferredColorSpace(final BitmapFactory.Options options, final ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void registerDialogReceiver(DownloadDialogActivity downloadDialogActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        downloadDialogActivity.registerReceiver(broadcastReceiver, intentFilter, 2);
    }

    public static NotificationChannel createDownloadChannel(String str) {
        // The channel id is fixed, so every call builds a channel with the same id; only the
        // visible name comes from the argument.
        return new NotificationChannel("ms_download", str, 4);
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        // Like clearOutColorSpace, resets an output field written by decoding.
        options.outConfig = null;
    }
}
