package unnamed;

public class RequestOptions extends BaseRequestOptions {
    public static RequestOptions soh;

    /**
     * Returns new options that carry the given CircleCrop transform.
     */
    public static RequestOptions hyc(CircleCrop circleCrop) {
        return (RequestOptions) new RequestOptions().u1U(circleCrop, true);
    }

    @Override // unnamed.BaseRequestOptions
    public final boolean equals(Object obj) {
        if (obj instanceof RequestOptions) {
            return super.equals(obj);
        }
        return false;
    }
}
