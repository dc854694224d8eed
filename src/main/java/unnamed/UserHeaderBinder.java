/*
 * Fills a user header from a name and an avatar URL, called as a two-argument Kotlin function on
 * the views captured at construction. A non-empty name sets the name text and a short subtitle
 * taken from its first character. A non-empty URL loads a circle-cropped avatar through Glide and
 * makes the image view visible. Empty strings leave the related views unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class UserHeaderBinder implements Function2 {
    public final TextView nameView;
    public final TextView subtitleView;
    public final Context activity;
    public final ImageView avatarView;

    public UserHeaderBinder(TextView textView, TextView textView2, Context activity, ImageView imageView) {
        this.nameView = textView;
        this.subtitleView = textView2;
        this.activity = activity;
        this.avatarView = imageView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "avatarUrl");
        int length = str.length();
        TextView textView = this.subtitleView;
        if (length > 0) {
            this.nameView.setText(str);
            textView.setText(StringUtils.firstChars(1, str));
        }
        if (str2.length() > 0) {
            Context activity = this.activity;
            RequestManager requestManager = Glide.with(activity.getApplicationContext());
            // The subtitle view's background serves as the placeholder while loading. Using the
            // application context ties the load to the application rather than the activity.
            RequestBuilder imageRequest = (RequestBuilder) requestManager.load(AvatarUrls.resolve(str2)).apply(new RequestOptions().transform(new CircleCrop())).placeholder(textView.getBackground());
            ImageView imageView = this.avatarView;
            imageRequest.into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
