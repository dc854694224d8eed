package unnamed;

/**
 * Loads one piece of data for a decode. getDataSource returns the source as its ordinal plus one,
 * the numbering EventTypeFilter uses.
 */
public interface DataFetcher {
    Class getDataClass();

    void loadData(Priority priority, ResultCallback2 callback);

    void cancel();

    void cleanup();

    int getDataSource();
}
