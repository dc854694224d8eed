package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The media views a group message row holds: media frame, image, video tag and voice bar. */
public interface VoiceViewHolder {
    View getMediaWrap();

    ImageView getMediaImage();

    TextView getVideoTag();

    TextView getVoiceBar();
}
