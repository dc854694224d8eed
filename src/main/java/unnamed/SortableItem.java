/*
 * Adds to FileEncoder a method that returns an int for given DecodeOptions.
 */
package unnamed;

public interface SortableItem extends FileEncoder {
    int sortOrder(DecodeOptions options);
}
