package unnamed;

/**
 * The queue a task runs on; its tag leads the task's log lines.
 */
public class LogSource {
    public final String tag;

    public LogSource(String tag) {
        this.tag = tag;
    }
}
