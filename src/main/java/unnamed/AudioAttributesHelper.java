/*
 * Passes a spatialization behavior value straight to an AudioAttributes.Builder.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    public static void setSpatialization(AudioAttributes.Builder builder, int value) {
        builder.setSpatializationBehavior(value);
    }
}
