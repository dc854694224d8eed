/*
 * Click listener that runs a stored DispatchTask on every click. It keeps an int type for choosing
 * a branch.
 */
package unnamed;

import android.view.View;

import com.example.veyra.GroupChatActivity;

public final class ActionClickListener3 implements View.OnClickListener {
    public final int type;
    public final DispatchTask action;

    public ActionClickListener3(DispatchTask dispatchTask, int i) {
        this.type = i;
        this.action = dispatchTask;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Case 0 and every other value both call invoke once, so any type value gives the same
        // click behavior.
        switch (this.type) {
            case 0:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
    }
}
