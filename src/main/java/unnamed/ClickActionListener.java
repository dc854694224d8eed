/*
 * Click listener whose action depends on kind and on the owner type. With a MainActivity owner,
 * kind 0 moves profileFeedPager to page index with animation, and kind 1 loads feed tab index with
 * true. The GroupMsgAdapter constructor fixes kind at 2, and that branch asks the adapter's
 * scrollToMsgCallback to go to message index.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.example.veyra.GroupMsgAdapter;
import com.example.veyra.MainActivity;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final int index;

    /**
     * The caller supplies kind here, and only 0 or 1 match a MainActivity owner.
     */
    public ClickActionListener(int index, int kind , MainActivity owner) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) owner;
                int value = this.index;
                ViewPager2 pager = mainActivity.profileFeedPager;
                if (pager != null) {
                    pager.setCurrentItem(value, true);
                } else {
                    Intrinsics.throwUninitialized("profileFeedPager");
                    throw null;
                }
                break;
            case 1:
                MainActivity mainActivity2 = (MainActivity) owner;
                int feedValue = this.index;
                mainActivity2.loadFeedTab(feedValue, true);
                break;
            default:
                GroupMsgAdapter adapter = (GroupMsgAdapter) owner;
                // An index of 0 or below is ignored, as is a null callback, so the click does
                // nothing in those cases.
                if (index > 0) {
                    GroupChatCallback callback = adapter.scrollToMsgCallback;
                    if (callback != null) {
                        callback.invoke(index);
                    }
                }

                break;
        }
    }

    public ClickActionListener(int index, GroupMsgAdapter owner) {
        this.kind = 2;
        this.index = index;
        this.owner = owner;
    }
}
