/*
 * Mutable holder whose public fields callers read and set directly.
 */
package unnamed;

public final class TaskRecord {
  public String id;
  public String name;
  public FeedItemType state;
  public long startTime;
  public long endTime;
  public int retryCount;
  public AdType result;
}
