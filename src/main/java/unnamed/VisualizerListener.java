/*
 * Feeds audio captured by an Android Visualizer into the call screen's VoiceWaveView. Each FFT
 * capture is reduced to 60 bar heights in 0..1, written into the view's peakHeights. The view is
 * then time-stamped, and its animation is started if it is idle. Each waveform capture is reduced
 * to one RMS level, which is passed to pushLevel when it is above a small threshold. Both
 * callbacks return early while the activity has no waveView.
 */
package unnamed;

import android.media.audiofx.Visualizer;

import com.example.veyra.CallActivity;
import com.example.veyra.VoiceWaveView;

public final class VisualizerListener implements Visualizer.OnDataCaptureListener {
    public final CallActivity activity;

    public VisualizerListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override // android.media.audiofx.Visualizer.OnDataCaptureListener
    public final void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
        int i;
        if (fft == null) {
            return;
        }
        VoiceWaveView voiceWaveView = this.activity.waveView;
        if (voiceWaveView == null) {
            return;
        }
        // The FFT array holds two bytes per bin, so bin k is read from indices 2k and 2k+1; e.g.
        // 1024 bytes give 512 bins.
        int bins = fft.length / 2;
        if (bins < 4) {
            return;
        }
        int lastBin = bins - 1;
        // Caps the bins used at 170; 512 bins give min 170, while 8 bins give min 7.
        int min = Math.min(lastBin, 170);
        int bars = 60;
        for (i = 0; i < bars; i++) {
            float peak = 0.0f;
            // bars are spread over the bins quadratically, so low frequencies get finer resolution
            int startOffset = ((min - 2) * i * i) / (bars * bars);
            int endOffset = (((min - 2) * (i + 1)) * (i + 1)) / (bars * bars);
            int start = startOffset + 2;
            int end = endOffset + 2;
            // The clamps keep each start inside the used bins and give every bar at least one bin,
            // so no bar is left empty.
            if (start > min - 1) {
                start = min - 1;
            }
            if (end < start + 1) {
                end = start + 1;
            }
            for (int j = start; j < end; j++) {
                int index = j * 2;
                if (index + 1 >= fft.length) {
                    break;
                }
                float hypot = (float) Math.hypot(fft[index], fft[index + 1]);
                if (hypot > peak) {
                    peak = hypot;
                }
            }
            // Magnitudes are scaled by 1/60 and clamped, so any peak of 60 or more fills the bar
            // completely.
            voiceWaveView.peakHeights[i] = AppUtils.clampFloat(peak / 60.0f, 0.0f, 1.0f);
        }
        voiceWaveView.lastTouchMillis = System.currentTimeMillis();
        // A new frame is posted only when the view is not already animating; otherwise the fresh
        // timestamp and heights are picked up by frames already running.
        if (!voiceWaveView.animating) {
            voiceWaveView.animating = true;
            voiceWaveView.postInvalidateOnAnimation();
        }
    }

    @Override // android.media.audiofx.Visualizer.OnDataCaptureListener
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        if (waveform == null || this.activity.waveView == null) {
            return;
        }
        double sum = 0.0;
        for (byte b : waveform) {
            // Waveform bytes are unsigned 8-bit samples centred on 128, so this yields a signed
            // sample in -128..127.
            int sample = (b & 0xff) - 128;
            sum += sample * sample;
        }
        // Root mean square divided by 128: all samples at 128 give 0, and a full-swing square wave
        // gives about 1. An empty array gives 0/0, which is NaN and fails the check below.
        float level = ((float) Math.sqrt(sum / waveform.length)) / 128.0f;
        // Levels at or below 0.01 are treated as silence and not pushed.
        if (level > 0.01f) {
            VoiceWaveView voiceWaveView = this.activity.waveView;
            // waveView is read again here; if it has become null, throwUninitialized is called and
            // null is thrown.
            if (voiceWaveView == null) {
                KotlinSupport.throwUninitialized("waveView");
                throw null;
            }
            voiceWaveView.pushLevel(level);
        }
    }
}
