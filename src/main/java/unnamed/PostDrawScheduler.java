/*
 * On each draw pass of the observed view tree, posts a TaskRunnable2 built from this scheduler to
 * the main handler, so the work runs after drawing rather than inside onDraw.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PostDrawScheduler implements ViewTreeObserver.OnDrawListener {
    public final PostOwner owner;
    public final View view;

    public PostDrawScheduler(PostOwner postOwner, View view) {
        this.owner = postOwner;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        TaskRunnable2 task = new TaskRunnable2(this, this, 2, false);
        CharArrayHolder.mainHandler().post(task);
    }
}
