package unnamed;

import java.util.AbstractList;

/**
 * Base of the list views over a shared backing store, such as BackedSubList; kind tells the
 * view's role.
 */
public abstract class CollectionView extends AbstractList {
    public final int kind;

    public CollectionView(int kind) {
        this.kind = kind;
    }
}
