/*
 * Sends a like toggle for a post and passes the response, with the item's position, json and view,
 * to a ResponseHandler on the UI thread so it can update that item.
 */
package unnamed;

import android.widget.TextView;

import com.example.veyra.PostDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class PostDetailUiTask implements Function0 {
    public final int mode;
    public final boolean enabled;
    public final String text;
    public final PostDetailActivity activity;
    public final int position;
    public final JSONObject json;
    public final TextView view;

    public PostDetailUiTask(int mode, boolean enabled, String text, PostDetailActivity activity, int position, JSONObject json, TextView view) {
        this.mode = mode;
        this.enabled = enabled;
        this.text = text;
        this.activity = activity;
        this.position = position;
        this.json = json;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        PostDetailState sharedHelper = PostDetailActivity.sharedHelper;
        String intent = this.text;
        int mode = this.mode;
        boolean enabled = this.enabled;
        // Negating enabled makes this a toggle: an item currently true sends false.
        ApiResponse response = VeyraApi.setLike(2, mode, intent, !enabled);
        PostDetailActivity activity = this.activity;
        // runOnUiThread runs the handler at once if already on the UI thread and otherwise posts
        // it.
        activity.runOnUiThread(new ResponseHandler(response, this.position, this.json, this.view, activity));
        return Unit.INSTANCE;
    }
}
