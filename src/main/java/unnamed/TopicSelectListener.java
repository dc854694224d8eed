package unnamed;

import com.example.veyra.CreatePostActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Puts what was picked in a sheet of CreatePostActivity into its content at the cursor: kind 0 a
 * topic as "#topic#", any other kind a user as "@name".
 */
public final class TopicSelectListener implements Function1 {
    public final CreatePostActivity activity;
    public final int kind;

    public TopicSelectListener(CreatePostActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        String picked = (String) obj;
        this.activity.insertAtCursor(this.kind == 0 ? "#" + picked + "# " : "@" + picked + " ");
        return Unit.INSTANCE;
    }
}
