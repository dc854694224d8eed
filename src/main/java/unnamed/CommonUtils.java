package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's equality and parameter check, launchers that start a new thread running the task
 * (Kotlin's default-argument mask of thread(), the thread name or null, the task), and the image
 * row of floors and replies.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNullParameter(Object obj, String name) {
        Intrinsics.checkNotNullParameter(obj, name);
    }

    public static Thread enqueue(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }

    public static Thread launchTask(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }

    /**
     * Fills the container with one full-width image per URL (server paths are resolved), 6 dp
     * apart; an empty list hides the container.
     */
    public static void loadImagesInto(Context context, LinearLayout container, List urls) {
        container.removeAllViews();
        container.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
        int gap = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = i > 0 ? gap : 0;
            container.addView(imageView, params);
            Glide.with(context).load(AvatarUrls.resolve((String) urls.get(i))).into(imageView);
        }
    }
}
