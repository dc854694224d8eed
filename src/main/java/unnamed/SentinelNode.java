/*
 * Node that always reports having no value and refuses removal by throwing IllegalStateException.
 */
package unnamed;

public class SentinelNode extends BaseAdapter {
    @Override
    public final boolean remove() {
        throw new IllegalStateException("head cannot be removed");
    }

    @Override
    public final boolean hasValue() {
        return false;
    }

    public SentinelNode() {
    }
}
