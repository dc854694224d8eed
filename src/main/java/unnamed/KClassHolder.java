package unnamed;

/**
 * Gives the Java class a class reference stands for.
 */
public interface KClassHolder {
    Class getJavaClass();
}
