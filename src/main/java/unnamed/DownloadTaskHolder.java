package unnamed;

/**
 * Hands the running update download to the task that finishes it (FileInstallTask).
 */
public final class DownloadTaskHolder {
    public DownloadTask task;
}
