/*
 * A thread that sets its own priority to 9 inside run, then executes its Runnable.
 */
package unnamed;

public final class PriorityThread extends Thread {
    @Override
    public final void run() {
        android.os.Process.setThreadPriority(9);
        super.run();
    }

    public PriorityThread(Runnable target) { super(target); }
}
