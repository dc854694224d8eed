/*
 * Removes a view from a WindowManager, either at once or after an animation, with kind choosing
 * which. Each animated kind sets a new task as the animation's end action: 1 chains to 3, 4 chains
 * to 5, and all others chain to 2, so the view is removed only after the 220 ms animation.
 * Exceptions from removal or from starting the animation are caught and ignored, for example when
 * the view is no longer attached.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

public final class ViewRemovalTask implements Runnable {
    public final View view;
    public final WindowManager manager;
    public final int kind;

    public ViewRemovalTask(View view, WindowManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.view = view;
    }

    // Kinds 1, 4 and above slide the view up and fade it out before removing it; the others remove it at once.
    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                try {
                    View view = this.view;
                    android.view.ViewManager manager = this.manager;
                    // Only kind 0 checks for a null manager; kinds 2, 3 and 5 would throw
                    // NullPointerException, and their catch blocks swallow it.
                    if (manager != null) {
                        manager.removeView(view);
                    }
                } catch (Exception e) { }
            }
            case 1 -> {
                View view = this.view;
                WindowManager manager = this.manager;
                try {
                    View v = view;
                    // The view moves 120 px up while its alpha drops to 0 over 220 ms;
                    // withEndAction runs the removal task once the animation finishes.
                    v.animate().translationY(-120f).alpha(0f).setDuration(220).withEndAction(new ViewRemovalTask(manager, view, 3)).start();
                } catch (Exception e) { }
            }
            case 2 -> {
                android.view.ViewManager manager = this.manager;
                View view = this.view;
                try {
                    manager.removeView(view);
                } catch (Exception e) { }
            }
            case 3 -> {
                android.view.ViewManager manager = this.manager;
                View view = this.view;
                try {
                    manager.removeView(view);
                } catch (Exception e) { }
            }
            case 4 -> {
                View view = this.view;
                WindowManager manager = this.manager;
                try {
                    View v = view;
                    v.animate().translationY(-120f).alpha(0f).setDuration(220).withEndAction(new ViewRemovalTask(manager, view, 5)).start();
                } catch (Exception e) { }
            }
            case 5 -> {
                android.view.ViewManager manager = this.manager;
                View view = this.view;
                try {
                    manager.removeView(view);
                } catch (Exception e) { }
            }
            default -> {
                View view = this.view;
                WindowManager manager = this.manager;
                try {
                    View v = view;
                    v.animate().translationY(-120f).alpha(0f).setDuration(220).withEndAction(new ViewRemovalTask(manager, view, 2)).start();
                } catch (Exception e) { }
            }
        }
    }

    /**
     * Takes the same fields in the other argument order; the animated branches use it to build
     * their end-action tasks.
     */
    public ViewRemovalTask(WindowManager manager, View view, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.view = view;
    }

}
