package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Element adapter of a declared type: reads through delegate, and writes a value with the adapter
 * of its runtime type when that type is more specific, unless that one is only reflective and
 * delegate is not.
 */
public final class ElementTypeAdapter {
    public final Gson context;
    public final TypeAdapter delegate;
    public final Type type;

    public ElementTypeAdapter(Gson context, TypeAdapter delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    public final void write(JsonWriter out, Object value) throws IOException {
        TypeAdapter chosen = this.delegate;
        Type runtimeType = this.type;
        if (value != null && (runtimeType instanceof Class || runtimeType instanceof TypeVariable)) {
            runtimeType = value.getClass();
        }
        if (runtimeType != this.type) {
            TypeAdapter runtimeAdapter = this.context.getAdapter(TypeToken.get(runtimeType));
            if (!(runtimeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)
                    || this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter) {
                chosen = runtimeAdapter;
            }
        }
        chosen.write(out, value);
    }
}
