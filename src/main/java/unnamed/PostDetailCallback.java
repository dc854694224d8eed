/*
 * Kotlin one-argument function whose kind decides what an invocation does inside a
 * PostDetailActivity. Kind 0 opens TopicPostsActivity for a topic name. Kind 1, and every kind
 * other than 0 or 2, opens UserActivity for an integer user id. Kind 2 starts an UploadTask with
 * the current reply text, the stored token and a url. Every path returns Unit, so callers get no
 * result back.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.example.veyra.PostDetailActivity;
import com.example.veyra.TopicPostsActivity;
import com.example.veyra.UserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PostDetailCallback implements Function1 {
    public final int kind;
    public final PostDetailActivity activity;

    public PostDetailCallback(int kind, PostDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object argument) {
        PostDetailActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                {
                    // The argument must be a String topic name; it is sent in the topic_name
                    // extra.
                    String topic = (String) argument;
                    PostDetailState companion = PostDetailActivity.sharedHelper;
                    RuntimeChecks.checkNotNullParameter(topic, "topic");
                    activity.startActivity(new Intent(activity, TopicPostsActivity.class).putExtra("topic_name", topic));
                    return unit;
                }
            case 1:
                {
                    // Unboxing assumes an Integer argument; a null argument would throw
                    // NullPointerException.
                    int uid = (Integer) argument;
                    PostDetailState companion = PostDetailActivity.sharedHelper;
                    activity.startActivity(new Intent(activity, UserActivity.class).putExtra("user_id", uid));
                    return unit;
                }
            case 2:
                {
                    String url = (String) argument;
                    PostDetailState companion = PostDetailActivity.sharedHelper;
                    RuntimeChecks.checkNotNullParameter(url, "url");
                    // AppUtils.prefs must be set up before this kind runs; when it is not,
                    // throwUninitializedPropertyAccessException is reached instead of a read.
                    SharedPreferences sharedPreferences = AppUtils.prefs;
                    if (sharedPreferences == null) {
                        RuntimeChecks.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    String token = sharedPreferences.getString("token", null);
                    // Without a stored token the upload is skipped and Unit is still returned,
                    // with no message to the user.
                    if (token != null) {
                        EditText replyInput = activity.replyInput;
                        if (replyInput == null) {
                            RuntimeChecks.throwUninitializedPropertyAccessException("replyInput");
                            throw null;
                        }
                        String content = JsonArrayUtil.textOf(replyInput);
                        // The reply text, token and url go to UploadTask along with 12, and
                        // startTask receives 31 and null as its other arguments.
                        RuntimeChecks.startTask(31, null, new UploadTask(activity, content, token, url, 12));
                    }
                    return unit;
                }
            // The default case repeats kind 1, so an unknown kind still opens the user screen.
            default:
                {
                    int uid = (Integer) argument;
                    PostDetailState companion = PostDetailActivity.sharedHelper;
                    activity.startActivity(new Intent(activity, UserActivity.class).putExtra("user_id", uid));
                    return unit;
                }
        }
    }
}
