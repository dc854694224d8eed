package unnamed;

/**
 * The options an image load is decoded and encoded with.
 */
public final class DecodeOptions {
}
