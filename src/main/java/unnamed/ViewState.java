/*
 * A mutable holder of plain fields with no behavior; each field starts at its Java default of 0,
 * false or null.
 */
package unnamed;

public final class ViewState {
    public int firstVisible;
    public int lastVisible;
    public boolean hasHeader;
    public boolean isLoading;
    public int pageSize;
    public int pageIndex;
    public int totalCount;
    public int offset;
    public int limit;
    public int position;
    public int[] sizes;
}
