package unnamed;

public final class CallBuilder extends ArgumentBuilderBase {
    public CallBuilder(final int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final ArgumentBuilderBase add(final Object arg) {
        appendArg(arg);
        return this;
    }

    /**
     * Sets built, then hands the backing array and its count to ImmutableList; only the first size
     * slots hold added arguments.
     */
    public final ImmutableObjectArray build() {
        built = true;
        final Object[] arr = elements;
        return ImmutableList.asImmutableList(size, arr);
    }
}
