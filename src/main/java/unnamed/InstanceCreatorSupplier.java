/*
 * Supplies a new object by asking the Gson InstanceCreator for an instance of the stored Type;
 * every mode value makes the same call, so the mode has no effect on the result.
 */
package unnamed;

import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public final class InstanceCreatorSupplier implements ValueProvider {
    public final int mode;
    public final InstanceCreator creator;
    public final Type type;

    public InstanceCreatorSupplier(InstanceCreator instanceCreator, Type type, int i) {
        this.mode = i;
        this.creator = instanceCreator;
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0: {
                return this.creator.createInstance(type);
            }
            default: return this.creator.createInstance(type);
        }
    }
}
