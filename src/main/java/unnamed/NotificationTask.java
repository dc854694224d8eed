/*
 * A task that fetches notifications for a session and label on whatever thread invokes it, then
 * hands the result to the UI thread. The fetch passes 20 as its second argument. The response,
 * unread count, alert flag, session id and label are given to a NotificationPageTask, which runs
 * on the fragment's activity. If the fragment has no activity, the response is dropped.
 */
package unnamed;

import android.app.Activity;

import com.example.veyra.NotificationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationTask implements Function0 {
    public final NotificationFragment fragment;
    public final String label;
    public final boolean showAlert;
    public final int sessionId;
    public final int unreadCount;

    public NotificationTask(int i, String str, NotificationFragment notificationFragment, int i2, boolean z) {
        this.sessionId = i;
        this.label = str;
        this.fragment = notificationFragment;
        this.unreadCount = i2;
        this.showAlert = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.sessionId;
        String str = this.label;
        ApiResponse notifications = VeyraApi.getNotifications(i, 20, str);
        NotificationFragment notificationFragment = this.fragment;
        Activity activity = notificationFragment.getActivity();
        // getActivity() is null once the fragment is detached. In that case nothing is posted, and
        // the fetched response is discarded.
        if (activity != null) {
            activity.runOnUiThread(new NotificationPageTask(this.unreadCount, notificationFragment, notifications, this.showAlert, i, str));
        }
        return Unit.INSTANCE;
    }
}
