package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.veyra.CircleDetailActivity;
import com.example.veyra.CircleInfoActivity;
import com.example.veyra.CreatePostActivity;

import java.util.Collections;
import kotlin.concurrent.ThreadsKt;

/**
 * Buttons of the circle detail screen: 0 circle icon, 1 more (circle info), 2 back, 3 empty text
 * (retry), 4 follow, 5 new post, 6 set the circle avatar.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final CircleDetailActivity activity;
    public final int kind;

    public ViewClickListener(CircleDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CircleDetailActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // The icon opens full screen; without one there is nothing to show.
                if (!StringUtils.isNullOrBlank(activity.circleIconUrl)) {
                    new ImageGalleryHelper(activity, Collections.singletonList(activity.circleIconUrl), 0).show();
                }
                return;
            case 1:
                // RESULT_OK from the info screen (dissolved or transferred) closes this one, 1 reloads.
                activity.publishLauncher.launch(new Intent(activity, CircleInfoActivity.class)
                        .putExtra("circle_id", activity.circleId)
                        .putExtra("circle_name", activity.circleTitle)
                        .putExtra("circle_icon", activity.circleIconUrl));
                return;
            case 2:
                activity.finish();
                return;
            case 3:
                activity.reloadPosts();
                return;
            default: {
                if (this.kind == 6) {
                    activity.imagePickLauncher.launch("image/*");
                    return;
                }
                String token = AppUtils.prefs.getString("token", null);
                if (token == null || StringUtils.isBlank(token)) {
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (this.kind == 4) {
                    ThreadsKt.thread(true, false, null, null, -1, new DispatchTask(3, token, activity));
                    return;
                }
                // post_policy 1: only the owner may post.
                if (activity.postPolicy == 1 && !activity.isEmpty) {
                    Toast.makeText(activity, "仅圈主可发帖", Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.createPostLauncher.launch(new Intent(activity, CreatePostActivity.class)
                        .putExtra("circle_id", activity.circleId)
                        .putExtra("circle_name", activity.circleTitle));
            }
        }
    }
}
