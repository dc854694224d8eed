/*
 * A set base class that rejects a null argument to removeAll and retainAll and picks the cheaper
 * removeAll strategy from the two sizes; subclasses supply iterator() and size(), which both
 * strategies rely on.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class AbstractMultisetSet extends AbstractSet {
    @Override
    public boolean removeAll(Collection collection) {
        if (collection == null) throw new NullPointerException();
        // A jzc argument is replaced by its elementSet() before either strategy runs.
        if (collection instanceof jzc) {
            collection = ((jzc) collection).elementSet();
        }
        boolean changed = false;
        // 参数是更大的 Set 时遍历自身, 否则逐个移除参数中的元素
        if (collection instanceof Set && collection.size() > size()) {
            Iterator iterator = iterator();
            while (iterator.hasNext()) {
                if (collection.contains(iterator.next())) {
                    iterator.remove();
                    changed = true;
                }
            }
            return changed;
        }
        // Otherwise each element of the argument is removed in turn, and changed records whether
        // any call removed something.
        for (Object o : collection) {
            changed |= remove(o);
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection collection) {
        if (collection == null) throw new NullPointerException();
        return super.retainAll(collection);
    }
}
