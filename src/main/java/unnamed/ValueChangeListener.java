/*
 * Single-method callback that receives a boolean; each implementation decides what the value
 * means.
 */
package unnamed;

public interface ValueChangeListener {
    void onChanged(boolean z);
}
