/*
 * Static wrappers for platform calls that take integer mode constants: MediaPlayer.seekTo,
 * AudioFocusRequest.Builder and Context.registerReceiver. Each method passes its arguments through
 * unchanged and adds only the constant.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.MediaPlayer;
import android.os.Handler;

import com.byazt.ka.BroadcastReceiverProxy;

public abstract class PlaybackHelper {
    public static void seekToClosest(MediaPlayer mp, long usec) {
        // Mode 3 is MediaPlayer.SEEK_CLOSEST, which can stop between sync frames; the next three
        // helpers pass 2, 1 and 0, the sync-frame modes.
        mp.seekTo(usec, 3);
    }

    public static void seekToClosestSync(MediaPlayer mp, long usec) {
        mp.seekTo(usec, 2);
    }

    public static void seekToNextSync(MediaPlayer mp, long usec) {
        mp.seekTo(usec, 1);
    }

    public static void seekToPreviousSync(MediaPlayer mp, long usec) {
        mp.seekTo(usec, 0);
    }

    public static AudioFocusRequest.Builder withDelayedFocusGain(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(true);
    }

    public static AudioFocusRequest.Builder newTransientFocusBuilder() {
        // Focus gain 2 is AudioManager.AUDIOFOCUS_GAIN_TRANSIENT.
        return new AudioFocusRequest.Builder(2);
    }

    public static Intent registerReceiverNotExported(Context context, BroadcastReceiverProxy receiver, IntentFilter filter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED; the two methods below pass 2,
        // RECEIVER_EXPORTED.
        return context.registerReceiver(receiver, filter, 4);
    }

    public static Intent registerReceiverWithPermission(Context context, BroadcastReceiverProxy receiver, IntentFilter filter, String permission, Handler handler) {
        return context.registerReceiver(receiver, filter, permission, handler, 2);
    }

    public static Intent getStickyIntent(Context context, IntentFilter filter) {
        // With a null receiver nothing is registered, and the call only returns the current sticky
        // Intent matching the filter, or null.
        return context.registerReceiver(null, filter, 2);
    }
}
