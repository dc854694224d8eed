package unnamed;

/**
 * Callback for an image load; every call names the ImageTarget it concerns.
 */
public interface ResultListener {
    void onResult(Vmq exception, ImageTarget imageTarget);

    void onProgress(Object obj, Object obj2, ImageTarget imageTarget, int i);
}
