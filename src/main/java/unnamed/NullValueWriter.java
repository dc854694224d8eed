/*
 * Passes null and the constant 8 to JsonWriter.writeToken, and nothing else.
 */
package unnamed;

import java.io.IOException;

public final class NullValueWriter extends ConfigurableWriter {
    @Override
    public final void write(JsonWriter jsonWriter) throws IOException {
        jsonWriter.writeToken(null, 8);
    }
}
