/*
 * Glide options subclass; hyc returns fresh options carrying a circle-crop transform, and equals
 * only matches other RequestOptions before deferring to the base comparison.
 */
package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
    public static RequestOptions soh;

    public static RequestOptions hyc(CircleCrop circleCrop) {
        return new RequestOptions().transform(circleCrop);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof RequestOptions) {
            return super.equals(obj);
        }
        return false;
    }
}
