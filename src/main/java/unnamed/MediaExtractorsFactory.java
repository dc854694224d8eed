/*
 * Supplies media extractors for one container format, chosen by variant: 0 gives fragmented MP4, 1
 * gives Matroska, 2 gives MP4, and any other value gives transport stream. Each createExtractors
 * call builds a new format factory with the stored subtitle parser factory and returns the array
 * that factory creates, so repeated calls return separate arrays.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.TsExtractor;

public final class MediaExtractorsFactory implements ExtractorsFactory {
    public final int variant;
    public final SubtitleParser.Factory subtitleParserFactory;

    public MediaExtractorsFactory(SubtitleParser.Factory factory, int i) {
        this.variant = i;
        this.subtitleParserFactory = factory;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        switch (this.variant) {
            case 0:
                return FragmentedMp4Extractor.newFactory(this.subtitleParserFactory).createExtractors();
            case 1:
                return MatroskaExtractor.newFactory(this.subtitleParserFactory).createExtractors();
            case 2:
                return Mp4Extractor.newFactory(this.subtitleParserFactory).createExtractors();
            default:
                return TsExtractor.newFactory(this.subtitleParserFactory).createExtractors();
        }
    }
}
