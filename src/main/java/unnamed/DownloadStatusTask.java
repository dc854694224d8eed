package unnamed;

/** Posted by the download poll (TaskRunnable2[1]): kind 0 shows the percent, kind 1 reports a failed download with DownloadManager's reason code. */
public final class DownloadStatusTask implements Runnable {
    public final DownloadTask task;
    public final int value;
    public final int kind;

    public DownloadStatusTask(DownloadTask task, int value, int kind) {
        this.task = task;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            this.task.destination.invoke(this.value);
        } else {
            this.task.listener.invoke(Boolean.FALSE, "下载失败(" + this.value + ")");
        }
    }
}
