package unnamed;

/**
 * Turns a decoded resource into a resource of another type; null when it cannot.
 */
public interface ResourceConverter {
    ImageResource transcode(ImageResource resource, DecodeOptions options);
}
