package unnamed;

import android.media.MediaCodecInfo;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.transformer.EncoderSelector;

// Predicado de dois modos: formatos aceitos pelo DefaultTrackSelector ou codecs aceitos pelo EncoderSelector para um MIME
public final class TrackFormatPredicate implements Filter {

	// Discriminador de callsite
	public final int kind;

	// Argumento do predicado: o DefaultTrackSelector ou a string de MIME
	public final Object argument;

	public TrackFormatPredicate(Object obj, int i) {
		this.kind = i;
		this.argument = obj;
	}

	// Aplica o filtro ao item e devolve se passa
	@Override
	public final boolean apply(Object obj) {
		// Kind 0 needs a DefaultTrackSelector argument and Format items. Other kinds need a MIME
		// String and MediaCodecInfo items. A mismatch throws ClassCastException.
		return switch (kind) {
			case 0 -> DefaultTrackSelector.Onr((DefaultTrackSelector) argument,
					(Format) obj);
			default -> EncoderSelector.Ipw((String) argument,
					(MediaCodecInfo) obj);
		};
	}
}
