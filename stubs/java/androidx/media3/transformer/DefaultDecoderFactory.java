// Stand-in for media3-transformer's DefaultDecoderFactory (not served here): only its listener type is used.
package androidx.media3.transformer;

import java.util.List;

public final class DefaultDecoderFactory {
    private DefaultDecoderFactory() {
    }

    public interface Listener {
        void onCodecInitialized(String codecName, List<ExportException> codecInitializationExceptions);
    }
}
