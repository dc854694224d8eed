package unnamed;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Option;

/**
 * The options an image load is decoded and encoded with.
 */
public final class DecodeOptions {
    public final ArrayMap<Option<?>, Object> values = new ArrayMap<>();

    // An option never set here reads as its default value.
    public <T> T get(Option<T> option) {
        return this.values.containsKey(option) ? (T) this.values.get(option) : option.getDefaultValue();
    }
}
