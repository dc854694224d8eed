package unnamed;

import androidx.appcompat.widget.Toolbar;

/**
 * Schedules one of two no-payload Toolbar operations as a {@link Runnable}:
 *   0 - {@code Toolbar.collapseActionView()}
 *   other - {@code Toolbar.invalidateMenu()}
 */
public final class ToolbarAction implements Runnable {

    public final Toolbar toolbar;

    public final int action;

    public ToolbarAction(Toolbar toolbar, int action) {
        this.action = action;
        this.toolbar = toolbar;
    }

    @Override
    public void run() {
        // Any action other than 0 invalidates the menu, so an unexpected tag still rebuilds the
        // menu instead of doing nothing.
        switch (action) {
            case 0:
                toolbar.collapseActionView();
                break;
            default:
                toolbar.invalidateMenu();
                break;
        }
    }
}
