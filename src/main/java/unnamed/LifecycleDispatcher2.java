/*
 * Lifecycle observer that forwards every state change, with its source and event, to one of two
 * static handlers chosen by kind. Kind 0 calls LifecycleController.Ipw with a CancellableJob; any
 * other kind calls MenuHostHelper.tim with a MenuProvider.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDispatcher2 implements LifecycleEventObserver {
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * target and arg must match the types that kind expects, or the first event throws a
     * ClassCastException.
     */
    public LifecycleDispatcher2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                LifecycleController.Ipw((LifecycleController) this.target, (CancellableJob) this.arg, source, event);
                return;
            default:
                MenuHostHelper.tim((MenuHostHelper) this.target, (MenuProvider) this.arg, source, event);
                return;
        }
    }
}
