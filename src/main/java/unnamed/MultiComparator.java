package unnamed;

import androidx.media3.common.Format;
import androidx.media3.datasource.cache.CacheSpan;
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
				return ((Format) obj2).bitrate - ((Format) obj).bitrate;
			}
			case 1 -> {
				int first = (Integer) obj;
				int second = (Integer) obj2;
				// -1 sorts first; other values in ascending order.
				return first == -1 ? (second == -1 ? 0 : -1) : (second == -1 ? 1 : first - second);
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
				CacheSpan lhs = (CacheSpan) obj;
				CacheSpan rhs = (CacheSpan) obj2;
				// Least recently touched first; equal times fall back to the span order.
				if (lhs.lastTouchTimestamp - rhs.lastTouchTimestamp == 0) {
					return lhs.compareTo(rhs);
				}
				return lhs.lastTouchTimestamp < rhs.lastTouchTimestamp ? -1 : 1;
			}
			case 4 -> {
				return SlowMotionData.Segment.BY_START_THEN_END_THEN_DIVISOR.compare((SlowMotionData.Segment) obj,
						(SlowMotionData.Segment) obj2);
			}
			default -> {
				// Double order puts NaN above every value and -0.0 below 0.0. A null item throws.
				return ((Double) obj).compareTo((Double) obj2);
			}
		}
	}
}
