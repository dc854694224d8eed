/*
 * Decoders report whether they take a model, then decode it at a width and height into LoadData.
 */
package unnamed;

public interface ResourceDecoder2 {
    boolean handles(Object model);

    LoadData decode(Object model, int width, int height, DecodeOptions decodeOptions);
}
