/*
 * Click listener for the message center: tab 0 selects tab 0 of the fragment, and any other value
 * selects tab 1.
 */
package unnamed;

import android.view.View;

import com.example.veyra.MessageCenterFragment;

public final class MessageTabClickListener implements View.OnClickListener {
    public final int tab;
    public final MessageCenterFragment fragment;

    public MessageTabClickListener(MessageCenterFragment messageCenterFragment, int i) {
        this.tab = i;
        this.fragment = messageCenterFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.tab) {
            case 0:
                this.fragment.selectTab(0);
                return;
            default:
                this.fragment.selectTab(1);
                return;
        }
    }
}
