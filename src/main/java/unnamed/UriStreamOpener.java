/*
 * Opens the activity's content URI as an InputStream when invoked, returning null instead of
 * throwing when the resolver fails.
 */
package unnamed;

import android.net.Uri;

import com.example.veyra.CreatePostActivity;

import java.io.InputStream;

import kotlin.jvm.functions.Function0;

public final class UriStreamOpener implements Function0 {
    public final int kind;
    public final CreatePostActivity activity;
    public final Uri uri;

    public UriStreamOpener(CreatePostActivity createPostActivity, Uri uri, int i) {
        this.kind = i;
        this.activity = createPostActivity;
        this.uri = uri;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = CreatePostActivity.ZERO_VALUE;
                // Both kinds run the same open. Any exception, such as a missing file or denied
                // access, becomes null, so callers must check for null and close any stream they
                // get.
                try {
                    return this.activity.getContentResolver().openInputStream(this.uri);
                } catch (Exception e) {
                    return null;
                }
            default:
                try {
                    return this.activity.getContentResolver().openInputStream(this.uri);
                } catch (Exception e) {
                    return null;
                }
        }
    }
}
