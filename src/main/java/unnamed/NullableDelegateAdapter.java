/*
 * Gson type adapter that either skips a value or forwards it to the adapter Gson would choose
 * after the excluder. When skipRead is set, reading consumes the JSON value and yields null; when
 * skipWrite is set, writing emits JSON null. Otherwise the delegate is looked up on the first read
 * or write and cached for later calls.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NullableDelegateAdapter extends TypeAdapter {
    /**
     * Null until first needed; it is not final because it is filled in lazily.
     */
    public TypeAdapter delegate;
    public final Excluder excluder;
    public final boolean skipRead;
    public final boolean skipWrite;
    public final Gson gson;
    public final TypeToken typeToken;

    public NullableDelegateAdapter(Excluder excluder, boolean z, boolean z2, Gson gson, TypeToken typeToken) {
        this.excluder = excluder;
        this.skipRead = z;
        this.skipWrite = z2;
        this.gson = gson;
        this.typeToken = typeToken;
    }

    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader reader) throws IOException {
        if (this.skipRead) {
            reader.skipValue();
            return null;
        }
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter == null) {
            // Passing the excluder as the factory to skip makes Gson return the next adapter in
            // its chain instead of one produced by the excluder itself.
            typeAdapter = this.gson.getDelegateAdapter(this.excluder, this.typeToken);
            this.delegate = typeAdapter;
        }
        return typeAdapter.read(reader);
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (this.skipWrite) {
            writer.nullValue();
            return;
        }
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter == null) {
            typeAdapter = this.gson.getDelegateAdapter(this.excluder, this.typeToken);
            this.delegate = typeAdapter;
        }
        typeAdapter.write(writer, value);
    }
}
