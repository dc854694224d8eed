/*
 * Static forwarders, each making a single platform call on a media, metrics or network object.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRecorder;
import android.media.metrics.TrackChangeEvent;
import android.net.NetworkRequest;
import android.os.OutcomeReceiver;

public abstract class PlatformApiHelper2 {
    public static void setTrackStateActive(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }

    /**
     * A plain cast, so any object that is not an OutcomeReceiver throws ClassCastException.
     */
    public static OutcomeReceiver asOutcomeReceiver(Object obj) {
        return (OutcomeReceiver) obj;
    }

    public static MediaRecorder createMediaRecorder(Context context) {
        return new MediaRecorder(context);
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int i) {
        builder.setTrackChangeReason(i);
    }

    public static void enableOtherUidNetworks(NetworkRequest.Builder builder) {
        builder.setIncludeOtherUidNetworks(true);
    }
}
