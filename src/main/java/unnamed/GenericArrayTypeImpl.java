/*
 * Implements GenericArrayType over a component type that Checks canonicalizes at construction, so
 * equality, hashing and toString all work on the canonical form.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        this.componentType = Checks.canonicalize(type);
    }

    @Override 
    public final boolean equals(Object obj) {
        // Accepts any GenericArrayType, not only this class, and leaves the comparison to
        // Checks.equalsGenericArray.
        return (obj instanceof GenericArrayType) && Checks.equalsGenericArray(this, (GenericArrayType) obj);
    }

    @Override 
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override 
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override 
    public final String toString() {
        return Checks.typeName(this.componentType) + "[]";
    }
}
