/*
 * Converter that returns a model loader chosen by kind. It reuses the one helper object made in
 * the constructor for every convert call.
 */
package unnamed;

public final class ProviderFactory implements Converter {
    public final int kind;
    public final Object value;

    public ProviderFactory(int kind) {
        this.kind = kind;
        // Kind 1 stores a MatrixHolder; any other kind stores a MediaImageHelper.
        switch (kind) {
            case 1:
                this.value = new MatrixHolder(12);
                return;
            default:
                this.value = new MediaImageHelper(28);
                return;
        }
    }

    @Override
    public final ResourceDecoder2 convert(ChannelWorker channelWorker) {
        switch (this.kind) {
            // Kind 0 wraps the stored MediaImageHelper, and kind 1 wraps the stored MatrixHolder.
            case 0:
                return new ByteArrayModelLoader((MediaImageHelper) this.value, 1);
            default:
                return new CachedModelLoader((MatrixHolder) this.value);
        }
    }
}
