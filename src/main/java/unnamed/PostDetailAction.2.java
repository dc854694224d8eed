package unnamed;

import com.example.veyra.PostDetailActivity;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 fetches a circle. Kinds 1 and 2 run post actions 2 and 3. Any other kind fetches by
 * requestKey.
 */
public final class PostDetailAction implements Function0 {
    public final int kind;
    public final PostDetailActivity activity;
    public final int position;

    /**
     * This constructor always uses kind 0.
     */
    public PostDetailAction(int position, PostDetailActivity activity) {
        this.kind = 0;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int position = this.position;
        PostDetailActivity activity = this.activity;
        switch (kind) {
            case 0 -> {
                // The fetch runs on the invoking thread. Only the result task is posted through
                // runOnUiThread.
                ApiResponse response = VeyraApi.INSTANCE.getCircle(position);
                activity.runOnUiThread(new PostDetailResultTask(activity, response, 2));
                return unnamed.UnitValue.INSTANCE;
            }
            case 1 -> {
                activity.runPostAction(2, position);
                return unnamed.UnitValue.INSTANCE;
            }
            case 2 -> {
                activity.runPostAction(3, position);
                return unnamed.UnitValue.INSTANCE;
            }
            default -> {
                ApiResponse response = VeyraApi.fetchByKey(activity.requestKey, position);
                activity.runOnUiThread(new ResponseUpdateTask(activity, response, position, 9));
                return unnamed.UnitValue.INSTANCE;
            }
        }
    }

    public PostDetailAction(PostDetailActivity activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

}
