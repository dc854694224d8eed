// Stand-in for media3-transformer's Composition (not served here): what an export was made from.
package androidx.media3.transformer;

public final class Composition {
    final EditedMediaItem editedMediaItem;

    Composition(EditedMediaItem editedMediaItem) {
        this.editedMediaItem = editedMediaItem;
    }
}
