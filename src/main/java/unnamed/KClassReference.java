/*
 * Wraps a Java Class as a class holder whose equality, hash code and text all come from the
 * wrapped class. The text adds a note that Kotlin reflection is not available.
 */
package unnamed;

public final class KClassReference implements KClassHolder {
    public final Class jClass;

    public KClassReference(Class jClass) {
        // Because null is rejected here, hashCode and toString can use jClass without a null
        // check.
        CommonUtils.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public final Class getJavaClass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof KClassReference) {
            Class jClass = ((KClassReference) obj).jClass;
            if (CommonUtils.areEqual(this.jClass, jClass)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
