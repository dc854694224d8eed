/*
 * A Runnable with two unrelated jobs, picked by the constructor. Mode 0 checks a FrameLayout until
 * it has a first child. It then detaches that child into the adapter's recycledAdViews deque and
 * clears adLoading, and a BooleanBox makes sure this happens only once. Mode 1 waits one second
 * and then passes an uncaught exception to the saved default handler, or kills its own process
 * when there is none.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.veyra.PostTiebaAdapter;

public final class ViewAttachRunnable implements Runnable {
    public final int mode;
    /**
     * The fields change meaning by mode. thread holds the BooleanBox or the Thread, container
     * holds the FrameLayout or the Throwable, and owner holds the adapter or the TaskRunner.
     */
    public final Object thread;
    public final Object container;
    public final Object owner;

    public ViewAttachRunnable(BooleanBox booleanBox, FrameLayout frameLayout, PostTiebaAdapter postTiebaAdapter) {
        this.mode = 0;
        this.thread = booleanBox;
        this.container = frameLayout;
        this.owner = postTiebaAdapter;
    }

    public ViewAttachRunnable(TaskRunner taskRunner, Thread thread, Throwable th) {
        this.mode = 1;
        this.owner = taskRunner;
        this.thread = thread;
        this.container = th;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ViewGroup frameLayout = (FrameLayout) this.container;
                PostTiebaAdapter postTiebaAdapter = (PostTiebaAdapter) this.owner;
                BooleanBox booleanBox = (BooleanBox) this.thread;
                // Once the flag is set, any later run, including one already posted, does nothing.
                if (!booleanBox.flag) {
                    View childAt = frameLayout.getChildAt(0);
                    if (childAt != null) {
                        booleanBox.flag = true;
                        // The child is removed from its parent before it is stored, because
                        // Android refuses to attach a view that still has a parent.
                        frameLayout.removeAllViews();
                        postTiebaAdapter.recycledAdViews.addLast(childAt);
                        postTiebaAdapter.adLoading = false;
                        return;
                    }
                    // Child not attached yet, retry later
                    postTiebaAdapter.mainHandler.postDelayed(this, 200);
                    return;
                }
                return;
            default:
                try {
                    // The handoff is delayed by one second, and an interrupted sleep is ignored.
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                TaskRunner taskRunner = (TaskRunner) this.owner;
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = taskRunner.defaultHandler;
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException((Thread) this.thread, (Throwable) this.container);
                    return;
                } else {
                    // With no saved handler, the app ends by killing its own process id.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    return;
                }
        }
    }
}
