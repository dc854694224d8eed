package unnamed;

/**
 * Base of the list sorting helpers; it declares nothing itself.
 */
public abstract class ListSorterBase {
}
