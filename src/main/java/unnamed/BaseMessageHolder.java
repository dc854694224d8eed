/*
 * Abstract base whose subclasses bind a ClosedChannel, expose a MatrixHolder and an item, and
 * clear.
 */
package unnamed;

public abstract class BaseMessageHolder extends BaseAdapter{
    public abstract MatrixHolder getLoader();
    public abstract void bind(ClosedChannel message);
    public abstract Object getItem();
    public void onPrepare(){}
    public abstract void clear();
}
