/*
 * Holds a zero-valued default flag constant.
 */
package unnamed;

public abstract class Constants {
    public static final int DEFAULT_FLAG = 0;

    static {
        double pow = Math.pow(10.0, 6.0);
    }
}
