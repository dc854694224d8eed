/*
 * Wraps a CreatePostActivity as a no-argument Kotlin function that refreshes its image adapter.
 * Every kind value takes the same step: it calls notifyDataSetChanged on imageAdapter and returns
 * Unit, so the object can be passed wherever a Function0 is expected.
 */
package unnamed;

import com.example.veyra.CreatePostActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdapterRefresher implements Function0 {
    public final int kind;
    public final CreatePostActivity activity;

    public AdapterRefresher(CreatePostActivity createPostActivity, int i) {
        this.kind = i;
        this.activity = createPostActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The kind only picks a branch; all four branches, including default for any unlisted
        // value, do identical work.
        switch (this.kind) {
            case 0:
                this.activity.imageAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            case 1:
                this.activity.imageAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            case 2:
                this.activity.imageAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            default:
                this.activity.imageAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
        }
    }
}
