/*
 * Casts its three arguments to an avatar text view, a title text view and an avatar image view,
 * rejects nulls, wraps them with the activity in a UserHeaderBinder, and starts a thread running
 * OverlayRunnable with kind, that binder and 3.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarTitleBinder implements Function3 {
    public final int kind;
    public final Activity activity;

    public AvatarTitleBinder(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object avatarArg, Object titleArg, Object avatarImgArg) {
        TextView avatarView = (TextView) avatarArg;
        TextView titleView = (TextView) titleArg;
        ImageView imageView = (ImageView) avatarImgArg;
        // A null view throws before any thread starts; a view of the wrong type already failed at
        // the casts above.
        Intrinsics.checkNotNullParameter(avatarView, "avatar");
        Intrinsics.checkNotNullParameter(titleView, "title");
        Intrinsics.checkNotNullParameter(imageView, "avatarImg");
        // The binder takes the title view before the avatar view.
        UserHeaderBinder userHeaderBinder = new UserHeaderBinder(titleView, avatarView, this.activity, imageView);
        // Starts at once as a non-daemon thread with default name and priority (-1 leaves priority
        // unchanged), so invoke returns Unit before the work runs.
        ThreadsKt.thread(true, false, null, null, -1, new OverlayRunnable(this.kind, userHeaderBinder, 3));
        return Unit.INSTANCE;
    }
}
