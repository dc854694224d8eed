/*
 * Adapts a FragmentedMp4Extractor to two callback shapes. As a Guava Function, it maps each Track
 * through the extractor's modifyTrack. As an SEI consumer, it forwards each message's presentation
 * time and bytes, together with the extractor, to the static FragmentedMp4Extractor.Ipw.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingSeiMessageQueue;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;

public final class Mp4ExtractorAdapter implements com.google.common.base.Function, ReorderingSeiMessageQueue.SeiConsumer {
    public final FragmentedMp4Extractor extractor;

    @Override
    public Object apply(Object track) {
        return this.extractor.modifyTrack((Track) track);
    }

    public Mp4ExtractorAdapter(FragmentedMp4Extractor fragmentedMp4Extractor) {
        this.extractor = fragmentedMp4Extractor;
    }

    @Override // androidx.media3.container.ReorderingSeiMessageQueue.SeiConsumer
    public void consume(long presentationTimeUs, ParsableByteArray parsableByteArray) {
        FragmentedMp4Extractor.Ipw(this.extractor, presentationTimeUs, parsableByteArray);
    }
}
