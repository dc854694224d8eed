package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lookingpet.www.sl.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.bumptech.glide.RequestManager;

/**
 * Binds a name and an avatar URL to the profile overlay.
 *
 *   invoke(name, avatarUrl):
 *     - if name non-empty: title shows the name, the avatar text shows its first character
 *     - if avatarUrl non-empty: loads the avatar with a circular transform into the image
 *       and makes the image visible
 */
public final class ProfileOverlayBinder implements Function2 {
    public final View view;
    public final Context context;

    public ProfileOverlayBinder(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public Object invoke(Object nameObj, Object avatarUrlObj) {
        String name = (String) nameObj;
        String avatarUrl = (String) avatarUrlObj;
        // Both arguments must be non-null. An empty string is allowed and just skips its part.
        AppRuntime.checkNotNullParameter(name, "name");
        AppRuntime.checkNotNullParameter(avatarUrl, "avatarUrl");
        if (name.length() > 0) {
            // With an empty name, the title and the avatar text keep what they showed before.
            View ov = this.view;
            ((TextView) ov.findViewById(R.id.ovTitle)).setText(name);
            ((TextView) ov.findViewById(R.id.ovAvatar)).setText(StringUtils.prefix(1, name));
        }
        // The image is only ever made visible here. An empty URL leaves its visibility unchanged.
        if (avatarUrl.length() > 0) {
            View ov2 = this.view;
            ImageView avatarImage = (ImageView) ov2.findViewById(R.id.ovAvatarImg);
            RequestManager loader = com.bumptech.glide.Glide.with(this.context);
            loader.load(AvatarUrls.normalize(avatarUrl))
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .into(avatarImage);
            avatarImage.setVisibility(View.VISIBLE);
        }
        // Returns Unit, as the Kotlin Function2 contract requires.
        return Unit.INSTANCE;
    }
}
