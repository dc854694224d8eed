/*
 * Each instance is a Function0 that performs one step for PostDetailActivity. Picker and
 * permission steps call the activity's result launchers directly. Network steps call VeyraApi,
 * wait for the response on the calling thread and pass it back through runOnUiThread wrapped in a
 * task object with a numeric code. Which step runs depends only on the caseId, kind and position
 * fixed by the constructors.
 */
package unnamed;

import android.content.SharedPreferences;

import com.example.veyra.PostDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one action chosen by caseId: 0 requests audio recording permission, 1 to 3 open image
 * pickers, 5 runs the action chosen by kind for a position, any other value loads the post.
 * Kind 0 fetches a circle. Kinds 1 and 2 run post actions 2 and 3. Any other kind fetches by
 * the post id.
 */
public final class PostDetailAction implements Function0 {
    public final int caseId;
    public final int kind;
    public final PostDetailActivity activity;
    public final int position;

    /**
     * caseId comes from the argument, while kind and position stay 0 and are not read outside case
     * 5.
     */
    public PostDetailAction(int i, PostDetailActivity postDetailActivity) {
        this.caseId = i;
        this.kind = 0;
        this.position = 0;
        this.activity = postDetailActivity;
    }

    /**
     * Always selects case 5 and records which kind and position it should act on.
     */
    public PostDetailAction(PostDetailActivity activity, int position, int kind) {
        this.caseId = 5;
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseId;
        Unit unitValue = Unit.INSTANCE;
        PostDetailActivity postDetailActivity = this.activity;
        switch (i) {
            case 0:
                // Asks for microphone permission through the activity's permission launcher.
                postDetailActivity.permissionLauncher.launch("android.permission.RECORD_AUDIO");
                return unitValue;
            case 1:
                postDetailActivity.pickImageLauncher.launch("image/*");
                return unitValue;
            case 2:
                // Uses the attachments launcher, while cases 1 and 3 share pickImageLauncher with
                // the same image filter.
                postDetailActivity.pickAttachmentsLauncher.launch("image/*");
                return unitValue;
            case 3:
                postDetailActivity.pickImageLauncher.launch("image/*");
                return unitValue;
            case 5: {
                int position = this.position;
                PostDetailActivity activity = this.activity;
                switch (kind) {
                    case 0 -> {
                        // position is passed to getCircle, and the response reaches the activity
                        // through ResultUiTask with code 2.
                        ApiResponse response = VeyraApi.INSTANCE.getCircle(position);
                        activity.runOnUiThread(new ResultUiTask(activity, response, 2));
                        return kotlin.Unit.INSTANCE;
                    }
                    case 1 -> {
                        // position goes to confirmDeleteComment together with 2, or with 3 for
                        // kind 2.
                        activity.confirmDeleteComment(2, position);
                        return kotlin.Unit.INSTANCE;
                    }
                    case 2 -> {
                        activity.confirmDeleteComment(3, position);
                        return kotlin.Unit.INSTANCE;
                    }
                    default -> {
                        // Fetches using the activity's postId together with position, and
                        // UiUpdateTask with code 9 also receives that position.
                        ApiResponse response = VeyraApi.fetchByKey(activity.postId, position);
                        activity.runOnUiThread(new UiUpdateTask(activity, response, position, 9));
                        return kotlin.Unit.INSTANCE;
                    }
                }
            }
            default:
                SharedPreferences sharedPreferences = AppUtils.prefs;
                // When prefs was never set, the Kotlin intrinsic throws
                // UninitializedPropertyAccessException, and throw null is never reached.
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // A missing token is null, and the request is then sent without one.
                String string = sharedPreferences.getString("token", null);
                BitmapHolder objectHolder = new BitmapHolder();
                ApiResponse apiResponse = VeyraApi.getRequest("/api/posts/" + postDetailActivity.postId, string);
                objectHolder.value = apiResponse;
                // A rejected token is retried as an anonymous request
                if (apiResponse.code == 401 && string != null && !StringUtils.isBlank(string)) {
                    objectHolder.value = VeyraApi.getRequest("/api/posts/" + postDetailActivity.postId, null);
                }
                // Floors page 1 is fetched on this thread before posting, so ActionRunnable with
                // code 21 receives both the post response holder and the floors.
                postDetailActivity.runOnUiThread(new ActionRunnable(21, postDetailActivity, objectHolder, VeyraApi.getPostFloors(postDetailActivity.postId, 1)));
                return unitValue;
        }
    }
}
