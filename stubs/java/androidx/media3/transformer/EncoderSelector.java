// Stand-in for media3-transformer's EncoderSelector (not served here).
package androidx.media3.transformer;

import android.media.MediaCodecInfo;

import java.util.List;

public interface EncoderSelector {
    List<MediaCodecInfo> selectEncoderInfos(String mimeType);
}
