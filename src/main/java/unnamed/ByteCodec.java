/*
 * Turns a raw byte array into a value of type T and reports T's class.
 */
package unnamed;

public interface ByteCodec<T> {
    T decode(byte[] bytes);

    Class<T> getType();
}
