/*
 * One-method contract turning a Poolable input into a Poolable result, given DecodeOptions.
 */
package unnamed;

public interface Combiner {

    Poolable combine(Poolable input, DecodeOptions config);
}
