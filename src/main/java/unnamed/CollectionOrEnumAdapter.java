/*
 * A Gson TypeAdapter with two modes chosen by constructor. In kind 0 it reads and writes a JSON
 * array as a Collection made by a ValueProvider, handling each element through an
 * ElementTypeAdapter. In kind 1 it maps enum constants to and from JSON strings, honouring
 * @SerializedName names and alternates. The two Object fields are reused across modes: in kind 0
 * they hold the element adapter and the collection factory, and in kind 1 they hold the
 * name-to-constant and constant-to-name maps. In both modes JSON null and Java null map to each
 * other.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class CollectionOrEnumAdapter extends TypeAdapter {
    /**
     * The first constructor sets 0 and the second sets 1; read and write treat any value other
     * than 0 as enum mode.
     */
    public final int kind;
    public final Object elementAdapterOrLookup;
    public final Object constantNames;

    public CollectionOrEnumAdapter(Gson gson, Type type, TypeAdapter typeAdapter, ValueProvider valueProvider) {
        this.kind = 0;
        this.elementAdapterOrLookup = new ElementTypeAdapter(gson, typeAdapter, type);
        this.constantNames = valueProvider;
    }

    public CollectionOrEnumAdapter(Class cls) {
        this.kind = 1;
        this.elementAdapterOrLookup = new HashMap();
        this.constantNames = new HashMap();
        try {
            Enum[] enumArr = (Enum[]) cls.getEnumConstants();
            int length = enumArr.length;
            for (int i = 0; i < length; i++) {
                Enum constant = enumArr[i];
                String name = constant.name();
                SerializedName serializedName = cls.getField(name).getAnnotation(SerializedName.class);
                if (serializedName != null) {
                    name = serializedName.value();
                    // Alternates only feed the read map. If two constants share a string, the
                    // constant put last wins there.
                    for (String str : serializedName.alternate()) {
                        ((HashMap) this.elementAdapterOrLookup).put(str, constant);
                    }
                }
                ((HashMap) this.elementAdapterOrLookup).put(name, constant);
                ((HashMap) this.constantNames).put(constant, name);
            }
        } catch (NoSuchFieldException e) {
            // getField uses the constant's own name(), so a missing field is treated as an
            // impossible state, not a recoverable error.
            throw new AssertionError(e);
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Enum nextString;
        switch (this.kind) {
            case 0:
                Collection collection = null;
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // The collection comes from the ValueProvider on each non-null read; an empty
                    // JSON array returns it with nothing added.
                    Collection collection2 = (Collection) ((ValueProvider) this.constantNames).get();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        // Elements are read through the wrapped delegate directly, while write
                        // goes through ElementTypeAdapter.write.
                        collection2.add(((ElementTypeAdapter) this.elementAdapterOrLookup).delegate.read(jsonReader));
                    }
                    jsonReader.endArray();
                    collection = collection2;
                }
                return collection;
            default:
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    nextString = null;
                } else {
                    // A string that matches no name or alternate returns null instead of throwing.
                    nextString = (Enum) ((HashMap) this.elementAdapterOrLookup).get(jsonReader.nextString());
                }
                return nextString;
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        String obj2;
        switch (this.kind) {
            case 0:
                Collection collection = (Collection) obj;
                if (collection == null) {
                    jsonWriter.nullValue();
                    return;
                }
                jsonWriter.beginArray();
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    ((ElementTypeAdapter) this.elementAdapterOrLookup).write(jsonWriter, it.next());
                }
                jsonWriter.endArray();
                return;
            default:
                Enum r0 = (Enum) obj;
                if (r0 == null) {
                    obj2 = null;
                } else {
                    // Writes the primary name, so a value read through an alternate is written
                    // back under its primary name.
                    obj2 = (String) ((HashMap) this.constantNames).get(r0);
                }
                // Passing a null string writes a JSON null.
                jsonWriter.value(obj2);
                return;
        }
    }
}
