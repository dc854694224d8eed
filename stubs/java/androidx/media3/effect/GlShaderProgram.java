// Stand-in for media3-effect's GlShaderProgram (not served here): only its error listener type is used.
package androidx.media3.effect;

import androidx.media3.common.VideoFrameProcessingException;

public interface GlShaderProgram {
    interface ErrorListener {
        void onError(VideoFrameProcessingException e);
    }
}
