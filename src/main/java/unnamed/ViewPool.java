package unnamed;

import android.view.View;

import java.util.ArrayDeque;

/**
 * The feed adapter's spare ad views, preloaded off screen and taken first-in first-out by ad rows
 * when they are bound (PostTiebaAdapter.recycledAdViews).
 */
public final class ViewPool extends ArrayDeque<View> {

    /**
     * Called after a spare is added. Rows waiting for an ad take it when they are bound again, so
     * the pool itself has nothing more to do.
     */
    public final void onViewAdded() {
    }
}
