package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Random-access view of fromList with each element passed through mapper when read.
 */
public final class MappedSource extends AbstractList implements RandomAccess, Serializable {
    public final List fromList;
    public final com.google.common.base.Function mapper;

    public MappedSource(List fromList, com.google.common.base.Function mapper) {
        this.fromList = fromList;
        this.mapper = mapper;
    }

    @Override
    public final Object get(int i) {
        return this.mapper.apply(this.fromList.get(i));
    }

    @Override
    public final int size() {
        return this.fromList.size();
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new MappedListIterator(this, this.fromList.listIterator(i), 0);
    }
}
