/*
 * Gson adapter that reads a Date through the delegate and returns a java.sql.Timestamp with the
 * same millisecond value, so a Date at 1500 ms becomes Timestamp(1500); a null read stays null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class TimestampTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public TimestampTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Date date = (Date) this.delegate.read(jsonReader);
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // Any value that is not a Timestamp fails the cast; a Timestamp is a Date, so the delegate
        // writes it as one.
        this.delegate.write(jsonWriter, (Timestamp) obj);
    }
}
