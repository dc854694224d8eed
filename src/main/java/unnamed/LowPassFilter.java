/*
 * Smooths a stream of 3-D samples with a first-order low-pass filter. The state starts as a copy
 * of the first sample, and each later sample is blended in with a weight derived from the time
 * since the previous one.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class LowPassFilter {

    public final Vector3 state;
    public final Vector3 scratch;
    public long lastTimestamp;
    public int sampleCount;
    public final double timeConstant;
    public static final double NANOS_TO_SECONDS = 1.0d / ((double) TimeUnit.NANOSECONDS.convert(1, TimeUnit.SECONDS));

    public LowPassFilter(double cutoffFrequencyHz) {
        state = new Vector3();
        scratch = new Vector3();
        // The time constant is 1/(2π·cutoff), so a 1 Hz cutoff gives about 0.159.
        timeConstant = 1.0d / (cutoffFrequencyHz * 6.283185307179586d);
    }

    public final void addSample(Vector3 sample, long timestamp, double samplingFrequencyHz) {
        sampleCount++;
        if (sampleCount == 1) {
            state.copyFrom(sample);
            lastTimestamp = timestamp;
            return;
        }
        double deltaNanos = timestamp - lastTimestamp;
        double samplingPeriod = samplingFrequencyHz * deltaNanos * NANOS_TO_SECONDS;
        // For example, samplingFrequencyHz 1 with a step of 10,000,000 ns gives 0.01; with a time
        // constant of 0.159, alpha is about 0.059.
        double alpha =  samplingPeriod / (timeConstant + samplingPeriod);

        // The state becomes (1-alpha)·state + alpha·sample, with scratch holding the weighted
        // sample.
        state.scale(1.0d - alpha);
        scratch.copyFrom(sample);
        scratch.scale(alpha);

        state.set(state.x + scratch.x, state.y + scratch.y, state.z + scratch.z);
        lastTimestamp = timestamp;
    }
}
