/*
 * Runs one deferred action on a view, chosen by type. The actions are a layout request, focusing
 * it with the keyboard, sliding it back to zero horizontal offset, removing it from its parent, or
 * scaling it back to full size.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.example.veyra.GroupChatActivity;
import com.example.veyra.PostDetailActivity;
import com.google.android.material.internal.ViewUtils;

public final class ViewActionRunnable implements Runnable {
    public final int type;
    public final View view;

    public ViewActionRunnable(View view, int i) {
        this.type = i;
        this.view = view;
    }

    @Override
    public final void run() {
        int i = this.type;
        View view = this.view;
        switch (i) {
            case 0:
                view.requestLayout();
                break;
            case 1:
                ViewUtils.requestFocusAndShowKeyboard(view, false);
                break;
            case 2: {
                int stability = GroupChatActivity.DEFAULT_INDEX;
                // Slides the view back to zero X translation over 50 ms; type 3 does the same in
                // 40 ms.
                view.animate().translationX(0.0f).setDuration(50L).start();
                break;
            }
            case 3: {
                int stability = GroupChatActivity.DEFAULT_INDEX;
                view.animate().translationX(0.0f).setDuration(40L).start();
                break;
            }
            case 4: {
                ViewParent parent = view.getParent();
                ViewGroup group;
                // A view whose parent is missing or not a ViewGroup is left alone, so running this
                // again after removal does nothing.
                if (parent instanceof ViewGroup) {
                    group = (ViewGroup) parent;
                } else {
                    group = null;
                }
                if (group != null) {
                    group.removeView(view);
                }
                break;
            }
            case 5: {
                // Restores scale 1 on both axes over 150 ms; types 6, 7 and the default do the
                // same over 180, 150 and 140 ms.
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
                break;
            }
            case 6:
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(180L).start();
                break;
            case 7:
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
                break;
            default:
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(140L).start();
                break;
        }
    }
}
