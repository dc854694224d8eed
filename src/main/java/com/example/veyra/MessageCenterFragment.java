package com.example.veyra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lookingpet.www.sl.R;

import kotlin.Unit;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.FragmentTask;
import unnamed.MessageTabClickListener;
import unnamed.RuntimeSupport;
import unnamed.VeyraApi;

/**
 * The message centre: tab 0 shows NotificationFragment, tab 1 ConversationListFragment, each in
 * contentFrame; each tab title carries its unread badge.
 */
public final class MessageCenterFragment extends Fragment {
    public int currentTab;
    public TextView tabNotice, tabChat, noticeBadge, chatBadge;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_center, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabNotice = view.findViewById(R.id.msgTabNotice);
        tabChat = view.findViewById(R.id.msgTabChat);
        noticeBadge = view.findViewById(R.id.msgNoticeBadge);
        chatBadge = view.findViewById(R.id.msgChatBadge);
        tabNotice.setOnClickListener(new MessageTabClickListener(this, 0));
        tabChat.setOnClickListener(new MessageTabClickListener(this, 1));
        selectTab(currentTab);
        fetchNoticeCount();
        fetchUnreadCounts();
    }

    public final void selectTab(int tab) {
        currentTab = tab;
        tabNotice.setSelected(tab == 0);
        tabChat.setSelected(tab == 1);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.contentFrame, tab == 0 ? new NotificationFragment() : new ConversationListFragment())
                .commit();
    }

    /** Unread notifications (GET /api/user/notifications/unread) into the notice badge. */
    public final void fetchNoticeCount() {
        fetchCount("/api/user/notifications/unread", 1);
    }

    /** Unread chat messages (GET /api/chat/unread) into the chat badge. */
    public final void fetchUnreadCounts() {
        fetchCount("/api/chat/unread", 0);
    }

    /** kind 0 sets the chat badge, 1 the notice badge (FragmentTask), on the UI thread. */
    public final void fetchCount(String path, int kind) {
        final String token = AppUtils.prefs.getString("token", null);
        final FragmentActivity activity = getActivity();
        if (token == null || token.isEmpty() || activity == null) return;
        RuntimeSupport.launchTask(31, null, () -> {
            ApiResponse response = VeyraApi.getRequest(path, token);
            JSONObject data = response.data;
            if (response.isSuccess() && data != null) {
                activity.runOnUiThread(new FragmentTask(this, data.optInt("unread", 0), kind));
            }
            return Unit.INSTANCE;
        });
    }

    public final void setChatBadge(int count) {
        showBadge(chatBadge, count);
    }

    public final void setNoticeBadge(int count) {
        showBadge(noticeBadge, count);
    }

    public final void showBadge(TextView badge, int count) {
        // No view yet, or no longer: nothing to show.
        if (badge == null || !isAdded()) return;
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
