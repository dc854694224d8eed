package unnamed;

import com.example.veyra.ZoomableImageView;

/**
 * Posted work that resets a state later: kind 0 clears a BooleanBox guard, 3 fits a
 * ZoomableImageView's new image once it is laid out.
 */
public final class DelayedReset implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedReset(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            ((BooleanBox) this.target).flag = false;
        } else {
            ZoomableImageView.refitImage((ZoomableImageView) this.target);
        }
    }
}
