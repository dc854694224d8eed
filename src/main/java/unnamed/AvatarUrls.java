package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lookingpet.www.sl.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Turns the server's media paths into absolute URLs on VeyraApi.baseUrl(): a path with a scheme
 * (http, https, content, file...) is kept, "//host/x" gets http:, a relative path is put under the
 * base URL, and null or blank gives "". Also loads avatars and reads picked images for upload.
 */
public final class AvatarUrls {
    /** Placeholder drawable of the avatars loadAvatar draws. */
    public static final int defaultAvatar = R.drawable.bg_avatar_circle;
    /** Longest edge of an image read by readCompressedBytes. */
    private static final int MAX_EDGE = 1280;

    private AvatarUrls() {
    }

    public static String resolve(String path) {
        if (path == null || path.trim().isEmpty()) return "";
        String p = path.trim();
        if (p.matches("^[A-Za-z][A-Za-z0-9+.-]*:.*")) return p;
        if (p.startsWith("//")) return "http:" + p;
        return VeyraApi.baseUrl() + (p.startsWith("/") ? "" : "/") + p;
    }

    public static String resolveUrl(String path) {
        return resolve(path);
    }

    public static String normalize(String path) {
        return resolve(path);
    }

    public static String normalizeUrl(String path) {
        return resolve(path);
    }

    public static String toAbsoluteUrl(String path) {
        return resolve(path);
    }

    public static String toUrl(String path) {
        return resolve(path);
    }

    public static String buildUrl(String path) {
        return resolve(path);
    }

    /** The absolute address the video proxy is asked for. */
    public static String toProxyUrl(String path) {
        return resolve(path);
    }

    /** Shows the avatar as a circle; without one the view is hidden and the text avatar under it stays. */
    public static void loadAvatar(Activity activity, String path, ImageView view) {
        String url = resolve(path);
        if (url.isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        Glide.with(activity).load(url).circleCrop().placeholder(defaultAvatar).error(defaultAvatar).into(view);
        view.setVisibility(View.VISIBLE);
    }

    public static void load(Activity activity, String path, ImageView view) {
        loadAvatar(activity, path, view);
    }

    /** The picked image scaled down to at most MAX_EDGE px and re-encoded as JPEG; null when it cannot be read. */
    public static byte[] readCompressedBytes(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_EDGE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) return null;
            float scale = Math.min(1f, (float) MAX_EDGE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
