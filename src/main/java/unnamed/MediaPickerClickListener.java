/*
 * Handles the media picker's buttons, chosen by kind. Kind 0 closes the picker, 1 returns the
 * chosen images and videos, 2 switches to tab 0, and any higher kind switches to tab 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.veyra.MediaPickerActivity;

import java.util.ArrayList;
import java.util.Set;

public final class MediaPickerClickListener implements View.OnClickListener {
    public final int kind;
    public final MediaPickerActivity activity;

    public MediaPickerClickListener(MediaPickerActivity mediaPickerActivity, int i) {
        this.kind = i;
        this.activity = mediaPickerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                MediaPickerActivity mediaPickerActivity = this.activity;
                Set set = mediaPickerActivity.selectedImageUris;
                Set set2 = mediaPickerActivity.selectedVideoUris;
                // With nothing selected the activity stays open and no result is set.
                if (set.isEmpty() && set2.isEmpty()) {
                    Toast.makeText(mediaPickerActivity, "还没有选择媒体", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                // The selected sets are copied into ArrayLists because the extras take lists. The
                // list order follows the sets' iteration order.
                intent.putParcelableArrayListExtra("image_uris", new ArrayList(mediaPickerActivity.selectedImageUris));
                intent.putParcelableArrayListExtra("video_uris", new ArrayList(mediaPickerActivity.selectedVideoUris));
                // -1 is Activity.RESULT_OK, telling the caller that both extras are present.
                mediaPickerActivity.setResult(-1, intent);
                mediaPickerActivity.finish();
                return;
            case 2:
                this.activity.selectTab(0);
                return;
            default:
                this.activity.selectTab(1);
                return;
        }
    }
}
