package unnamed;

import androidx.media3.common.Format;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import java.util.Comparator;
import java.util.Map;
import java.util.Objects;

// Comparadores por modo: formatos, inteiros, entradas de mapa pela chave, spans de cache, segmentos de câmera lenta e, no padrão, Double
public final class MultiComparator implements Comparator {

	// Discriminador de callsite
	public final int kind;

	public MultiComparator(int i) {
		this.kind = i;
	}

	// Compara os dois itens e devolve a ordenação
	@Override
	public final int compare(Object obj, Object obj2) {
		// The kind fixes the item type; mixing types throws ClassCastException.
		switch (kind) {
			case 0 -> {
				return BaseTrackSelection.Ipw((Format) obj, (Format) obj2);
			}
			case 1 -> {
				return DefaultTrackSelector.Wec((Integer) obj,
						(Integer) obj2);
			}
			case 2 -> {
				Map.Entry entry = (Map.Entry) obj;
				Map.Entry entry2 = (Map.Entry) obj2;
				// A null entry throws NullPointerException instead of sorting.
				Objects.requireNonNull(entry);
				Objects.requireNonNull(entry2);
				Comparable key = (Comparable) entry.getKey();
				Comparable key2 = (Comparable) entry2.getKey();
				// Keys must be mutually Comparable; a null key throws.
				return key.compareTo(key2);
			}
			case 3 -> {
				return LeastRecentlyUsedCacheEvictor.Ipw((CacheSpan) obj,
						(CacheSpan) obj2);
			}
			case 4 -> {
				return SlowMotionData.Segment.c2c((SlowMotionData.Segment) obj,
						(SlowMotionData.Segment) obj2);
			}
			default -> {
				// Double order puts NaN above every value and -0.0 below 0.0. A null item throws.
				return ((Double) obj).compareTo((Double) obj2);
			}
		}
	}
}
