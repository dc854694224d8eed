/*
 * Runnable that updates a badge on a MessageCenterFragment, passing the stored tab value.
 */
package unnamed;

import com.example.veyra.MessageCenterFragment;

public final class FragmentTask implements Runnable {
    public final int kind;

    public final MessageCenterFragment fragment;
    public final int tab;

    public FragmentTask(MessageCenterFragment messageCenterFragment, int tab, int kind) {
        this.kind = kind;
        this.fragment = messageCenterFragment;
        this.tab = tab;
    }

    @Override
    public final void run() {
        // kind 0 updates the chat badge, and any other kind, not only 1, updates the notice badge.
        switch (this.kind) {
            case 0:
                this.fragment.setChatBadge(this.tab);
                return;
            default:
                this.fragment.setNoticeBadge(this.tab);
                return;
        }
    }
}
