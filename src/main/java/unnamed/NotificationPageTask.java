/*
 * A Runnable that applies one page of notifications to a NotificationFragment. It acts only while
 * its requestId still equals the fragment's requestSeq. On success it stores page and total,
 * either replaces or appends the adapter's items, and switches between the list and the
 * empty-state text. A refresh that reports unread notices also resets MessageSync's unread count
 * and starts a background CallAction. On failure a refresh shows a retry message, while a
 * load-more shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.veyra.NotificationAdapter;
import com.example.veyra.NotificationFragment;

import java.util.ArrayList;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

public final class NotificationPageTask implements Runnable {
    public final int requestId;
    public final NotificationFragment fragment;
    public final ApiResponse response;
    public final boolean refresh;
    public final int page;
    public final String token;

    public NotificationPageTask(int i, NotificationFragment notificationFragment, ApiResponse apiResponse, boolean z, int i2, String str) {
        this.requestId = i;
        this.fragment = notificationFragment;
        this.response = apiResponse;
        this.refresh = z;
        this.page = i2;
        this.token = str;
    }

    @Override
    public final void run() {
        int i = this.requestId;
        NotificationFragment notificationFragment = this.fragment;
        ApiResponse apiResponse = this.response;
        boolean z = this.refresh;
        int i2 = this.page;
        String str = this.token;
        NotificationAdapter notificationAdapter;
        // A reply whose id no longer matches requestSeq is ignored entirely, including the loading
        // flag.
        if (i == notificationFragment.requestSeq) {
            notificationFragment.loading = false;
            if (apiResponse.isSuccess()) {
                // page changes only on success, so a failed load-more keeps the previous page
                // number.
                notificationFragment.page = i2;
                JSONObject optJSONObject = apiResponse.data;
                // total falls back to 0 when the reply has no data.
                notificationFragment.totalCount = optJSONObject != null ? optJSONObject.optInt("total", 0) : 0;
                JSONArray optJSONArray = optJSONObject != null ? optJSONObject.optJSONArray("list") : null;
                ArrayList arrayList = new ArrayList();
                if (optJSONArray != null) {
                    int length = optJSONArray.length();
                    for (int i3 = 0; i3 < length; i3++) {
                        JSONObject optJSONObject2 = optJSONArray.optJSONObject(i3);
                        if (optJSONObject2 != null) {
                            arrayList.add(optJSONObject2);
                        }
                    }
                }
                notificationAdapter = notificationFragment.adapter;
                // Throws NullPointerException here if the fragment has no adapter.
                notificationAdapter.getClass();
                // A refresh replaces the list and redraws it all. A load-more appends and notifies
                // only the new range; for example, 20 existing items plus 10 new ones give
                // notifyItemRangeInserted(20, 10).
                if (z) {
                    notificationAdapter.items.clear();
                    notificationAdapter.items.addAll(arrayList);
                    notificationAdapter.notifyDataSetChanged();
                } else {
                    int size = notificationAdapter.items.size();
                    notificationAdapter.items.addAll(arrayList);
                    notificationAdapter.notifyItemRangeInserted(size, arrayList.size());
                }
                View view;
                // The empty state is checked only on refresh, so an empty load-more page leaves
                // the list visible.
                if (z) {
                    if (arrayList.isEmpty()) {
                        view = notificationFragment.statusText;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("statusText");
                            throw null;
                        }
                        view.setVisibility(View.VISIBLE);
                        view = notificationFragment.statusText;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("statusText");
                            throw null;
                        }
                        ((TextView) view).setText("暂无通知");
                        view = notificationFragment.notifyList;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("notifyList");
                            throw null;
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    } else {
                        view = notificationFragment.statusText;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("statusText");
                            throw null;
                        }
                        view.setVisibility(View.GONE);
                        view = notificationFragment.notifyList;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("notifyList");
                            throw null;
                        } else {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // unread comes from this same page reply. When it is above 0 on a refresh, the
                // cached count is set to 0, a MediaTaskRunnable(5) is posted to the main thread,
                // and CallAction(4) runs with the token on a new non-daemon thread.
                if (z && (optJSONObject != null ? optJSONObject.optInt("unread", 0) : 0) > 0) {
                    boolean running = MessageSync.running;
                    MessageSync.unreadCount = 0;
                    MessageSync.mainHandler.post(new MediaTaskRunnable(5));
                    ThreadsKt.thread(true, false, null, null, -1, new CallAction(str, 4));
                }
            } else if (z) {
                // A failed refresh hides the list and puts a retry message in statusText.
                View view2 = notificationFragment.statusText;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusText");
                    throw null;
                }
                view2.setVisibility(View.VISIBLE);
                view2 = notificationFragment.statusText;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusText");
                    throw null;
                }
                ((TextView) view2).setText("加载失败,点击重试");
                view2 = notificationFragment.notifyList;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notifyList");
                    throw null;
                } else {
                    view2.setVisibility(View.GONE);
                }
            } else {
                // A failed load-more keeps the current list and shows only a short toast.
                Toast.makeText(notificationFragment.requireContext(), "加载更多失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
