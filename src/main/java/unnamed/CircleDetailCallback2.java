/*
 * Serves as a two-argument callback for a circle detail screen, with kind choosing the behaviour.
 * Kind 0 takes a phase text and a percent and hands them to a UiUpdateTask. Any other kind takes a
 * post's JSON object and an index, and offers a one-item menu backed by DeletePostListener when
 * the post allows managing. That branch then reports whether the post adapter has an item
 * callback.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.CircleDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class CircleDetailCallback2 implements Function2 {
    public final int kind;
    public final CircleDetailActivity activity;

    public CircleDetailCallback2(CircleDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                String text = (String) p1;
                int percent = ((Integer) p2).intValue();
                Intrinsics.checkNotNullParameter(text, "phase");
                // runOnUiThread lets this callback be invoked from any thread while the UI update
                // itself runs on the main thread.
                activity.runOnUiThread(new UiUpdateTask(activity, text, percent, 0));
                return Unit.INSTANCE;
            default:
                boolean result = false;
                JSONObject it = (JSONObject) p1;
                int i = ((Integer) p2).intValue();
                Intrinsics.checkNotNullParameter(it, "p");
                // Only managers get the delete menu for a post
                if (it.optBoolean("can_manage", false)) {
                    String title = it.optString("title", "");
                    // An empty title falls back to the content shortened with a limit of 20, and
                    // then to a fixed label if the content was empty too.
                    if (title.length() == 0) {
                        String content = (it.optString("content", ""));
                        Intrinsics.checkNotNullExpressionValue(content, "optString(...)");
                        title = StringUtils.truncate(20, content);
                    }
                    if (title.length() == 0) {
                        title = "\u5e16\u5b50";
                    }
                    new AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setItems(new String[]{"\u5220\u9664\u5e16\u5b50"}, new DeletePostListener(activity, it, 0))
                            .show();
                }
                // Returns true only when the adapter's itemCallback is set, whether or not the
                // menu was shown.
                return activity.postAdapter.itemCallback != null ? true : result;
        }
    }
}
