/*
 * Runnable that rebuilds a bottom sheet's user list inside a container. It clears the container,
 * then inflates one row per (name, handle) pair with a click handler bound to that handle. When
 * the list is empty, it shows a not-found message instead. It does nothing once the hosting
 * activity is destroyed or finishing, so it can be posted to run later without touching a closed
 * screen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class UserSheetUpdater implements Runnable {
    public final AppCompatActivity activity;
    public final BottomSheetDialog bottomSheet;
    public final ViewGroup container;
    public final TextView emptyView;
    public final Function1 onUserClick;
    public final ArrayList users;

    public UserSheetUpdater(AppCompatActivity activity, ViewGroup container, ArrayList users, TextView emptyView, BottomSheetDialog bottomSheet, Function1 onUserClick) {
        this.activity = activity;
        this.container = container;
        this.users = users;
        this.emptyView = emptyView;
        this.bottomSheet = bottomSheet;
        this.onUserClick = onUserClick;
    }

    @Override
    public final void run() {
        AppCompatActivity host = this.activity;
        if (host.isDestroyed() || host.isFinishing()) {
            return;
        }
        // Clearing first makes each run replace the previous rows instead of appending, so running
        // twice with the same list does not duplicate entries.
        this.container.removeAllViews();
        ArrayList userList = this.users;
        if (!userList.isEmpty()) {
            // The empty message is hidden whenever there are rows.
            this.emptyView.setVisibility(View.GONE);
            // The size is read once before the loop, so the list must not change while rows are
            // built.
            int size = userList.size();
            int i = 0;
            while (i < size) {
                ObjectPair pair = (ObjectPair) userList.get(i);
                i++;
                String name = (String) pair.first;
                String handle = (String) pair.second;
                // Inflated with attachToRoot false so the container's layout params apply while
                // the row is added explicitly at the end of the loop body.
                View itemView = LayoutInflater.from(host).inflate(R.layout.item_sheet_user, this.container, false);
                TextView avatarView = (TextView) itemView.findViewById(R.id.sheetUserAvatar);
                avatarView.setText(StringUtils.take(1, name));
                ((TextView) itemView.findViewById(R.id.sheetItemMain)).setText(name);
                ((TextView) itemView.findViewById(R.id.sheetItemSub)).setText("@" + handle);
                // Each row's listener captures its own handle, so a tap reports the handle of the
                // row that was tapped.
                itemView.setOnClickListener(new ClickDispatcher(this.bottomSheet, this.onUserClick, handle, 10));
                this.container.addView(itemView);
            }
            return;
        }
        TextView emptyText = this.emptyView;
        // Shown only for an empty list.
        emptyText.setVisibility(View.VISIBLE);
        // The text is set on every empty run, replacing whatever the view held before.
        emptyText.setText("没有找到该用户");
    }
}
