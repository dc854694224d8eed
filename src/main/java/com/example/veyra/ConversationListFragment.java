/*
 * Lists conversations through a ConversationAdapter. onViewCreated wires the list, the new-chat
 * button, the status text and the adapter's item handler, registers changeListener with
 * MessageSync, and starts the first load. onDestroyView unregisters the listener. Loading runs a
 * DispatchTask on a background thread with the stored token; without a token, the status text asks
 * the user to log in.
 */
package com.example.veyra;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import unnamed.AppUtils;
import unnamed.ConversationClickListener;
import unnamed.ConversationListener;
import unnamed.DispatchTask;
import unnamed.MessageSync;
import unnamed.RuntimeUtils;
import unnamed.StringUtils;
import unnamed.UiActionHandler;

public final class ConversationListFragment extends Fragment {
    public TextView statusView;
    public RecyclerView listView;
    public final ConversationAdapter adapter = new ConversationAdapter(0);
    /**
     * Created once per fragment, so the same instance added in onViewCreated can be removed in
     * onDestroyView.
     */
    public final ConversationListener changeListener = new ConversationListener(this, 1);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        RuntimeUtils.checkParameter(layoutInflater, "inflater");
        View viewInflate = layoutInflater.inflate(R.layout.fragment_conversation_list, viewGroup, false);
        RuntimeUtils.checkExpression(viewInflate, "inflate(...)");
        return viewInflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        boolean active = MessageSync.running;
        // Pairs with the add in onViewCreated, so the listener is not kept registered after the
        // view is destroyed.
        MessageSync.removeListener(this.changeListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads silently each time the fragment resumes, leaving the current list on screen. On
        // first display, this follows the visible load that onViewCreated starts.
        loadConversations(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ConversationAdapter adapter = this.adapter;
        RuntimeUtils.checkParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.listView = (RecyclerView) view.findViewById(R.id.convList);
        this.statusView = (TextView) view.findViewById(R.id.convStatus);
        RecyclerView recyclerView = this.listView;
        if (recyclerView == null) {
            RuntimeUtils.throwUninitialized("list");
            throw null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView recyclerView2 = this.listView;
        if (recyclerView2 == null) {
            RuntimeUtils.throwUninitialized("list");
            throw null;
        }
        recyclerView2.setAdapter(adapter);
        view.findViewById(R.id.convNewChat).setOnClickListener(new ConversationClickListener(this, 0));
        // Item handling goes to a UiActionHandler with code 1 bound to this fragment.
        adapter.onItemClick = new UiActionHandler(this, 1);
        TextView textView = this.statusView;
        if (textView == null) {
            RuntimeUtils.throwUninitialized("statusText");
            throw null;
        }
        // Tapping the status text goes to ConversationClickListener with code 1, while the
        // new-chat button uses code 0.
        textView.setOnClickListener(new ConversationClickListener(this, 1));
        boolean active = MessageSync.running;
        MessageSync.addListener(this.changeListener);
        loadConversations(false);
    }

    /**
     * When silent is false, the loading text is shown and the list hidden before the request
     * starts. When silent is true, the request starts without touching either view. Both paths
     * start the same DispatchTask with code 4.
     */
    public final void loadConversations(boolean silent) {
        SharedPreferences sharedPreferences = AppUtils.prefs;
        if (sharedPreferences == null) {
            RuntimeUtils.throwUninitialized("prefs");
            throw null;
        }
        String token = sharedPreferences.getString("token", null);
        // A blank token counts as logged out, the same as a missing one.
        if (token != null && !StringUtils.isBlank(token)) {
            if (!silent) {
                TextView textView = this.statusView;
                if (textView == null) {
                    RuntimeUtils.throwUninitialized("statusText");
                    throw null;
                }
                textView.setVisibility(View.VISIBLE);
                TextView textView2 = this.statusView;
                if (textView2 == null) {
                    RuntimeUtils.throwUninitialized("statusText");
                    throw null;
                }
                textView2.setText("加载中…");
                RecyclerView recyclerView = this.listView;
                if (recyclerView == null) {
                    RuntimeUtils.throwUninitialized("list");
                    throw null;
                }
                recyclerView.setVisibility(View.GONE);
            }
            RuntimeUtils.startThread(31, null, new DispatchTask(4, token, this));
            return;
        }
        // On the logged-out path only the status view changes, to 请先登录; the list's visibility is
        // left as it was.
        TextView textView3 = this.statusView;
        if (textView3 == null) {
            RuntimeUtils.throwUninitialized("statusText");
            throw null;
        }
        textView3.setVisibility(View.VISIBLE);
        TextView textView4 = this.statusView;
        if (textView4 == null) {
            RuntimeUtils.throwUninitialized("statusText");
            throw null;
        }
        textView4.setText("请先登录");
    }
}
