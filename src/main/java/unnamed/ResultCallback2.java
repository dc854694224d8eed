/*
 * Two-way callback: one method receives a failure, the other a result.
 */
package unnamed;

public interface ResultCallback2 {
    void onError2(Exception ex);

    void onSuccess(Object result);
}
