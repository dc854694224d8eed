/*
 * Records an implementation class, an interface class and the Combiner kept as their factory; the
 * constructor takes the implementation class first.
 */
package unnamed;

public final class ClassTriple {
    public final Combiner factory;
    public final Class interfaceClass;
    public final Class implementationClass;

    public ClassTriple(Class cls, Class cls2, Combiner combiner) {
        this.implementationClass = cls;
        this.interfaceClass = cls2;
        this.factory = combiner;
    }
}
