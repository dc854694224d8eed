/*
 * Single-method callback that receives a FragmentActivity to work on.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public interface ActivityCallback {
    void apply(FragmentActivity activity);
}
