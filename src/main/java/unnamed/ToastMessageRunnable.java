package unnamed;

import android.widget.Toast;

import com.example.veyra.PostDetailActivity;

/**
 * One Runnable for several post-detail jobs, chosen by kind: 0 load the images near the viewport,
 * 1 first feed-ad load, 2 hide the video controls, 3 the ad load got no exposure in time: load
 * again, 4 an image could not be read, 5 no image of a floor was uploaded, 6 the video failed to
 * play, 7 the main video is still buffering 8 s after it began.
 */
public final class ToastMessageRunnable implements Runnable {
    public final int kind;
    public final PostDetailActivity activity;

    public ToastMessageRunnable(int kind, PostDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PostDetailActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.loadVisibleImages();
                return;
            case 1:
                activity.loadFeedAd(false);
                return;
            case 2:
                activity.hideVideoControls();
                return;
            case 3:
                if (!activity.adExposed) activity.loadFeedAd(true);
                return;
            case 4:
                Toast.makeText(activity, "图片读取失败", Toast.LENGTH_SHORT).show();
                return;
            case 5:
                Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                Toast.makeText(activity, "视频播放失败", Toast.LENGTH_SHORT).show();
                return;
            case 7:
                if (activity.videoStartTime != 0L) {
                    Toast.makeText(activity, "网络较慢,视频缓冲中…", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                return;
        }
    }
}
