/*
 * Plain mutable holder for layout bounds, a direction flag, depth, an optional spans array and a
 * child list; no logic.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutCursor {
    public boolean reversed;
    public int start;
    public ViewState parent;
    public int end;
    public int top;
    public int bottom;
    public int depth;
    public int[] spans = null;
    public int spanStart = 0;
    public int spanEnd = 0;
    public final ArrayList children = new ArrayList();
}
