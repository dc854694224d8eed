// Stand-in for media3-transformer's CompositionPlayer (not served here): type only.
package androidx.media3.transformer;

public final class CompositionPlayer {
    private CompositionPlayer() {
    }
}
