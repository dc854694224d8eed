/*
 * A chat screen for one agent, set up from intent extras for the name, greeting and agent id.
 * onCreate binds the list, adapter and scroll listener. If a saved token exists it fetches history
 * on a background thread; if not, it shows the greeting. The messages list, isLoading and hasMore
 * are shared with the scroll listener, the tasks and the adapter.
 */
package com.example.veyra;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.util.ArrayList;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ActionClickListener;
import unnamed.AgentChatClickListener;
import unnamed.AppUtils;
import unnamed.ChatListUpdater;
import unnamed.ChatMsgAdapter;
import unnamed.FetchHistoryTask;
import unnamed.Message2;

public final class AgentChatActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public ChatMsgAdapter adapter;
    public int agentId;
    public String greeting = "";
    public boolean hasMore;
    public boolean isLoading;
    public RecyclerView recyclerView;
    /**
     * The adapter's rows are backed by this list. Whoever changes it must notify the adapter, as
     * showGreeting does.
     */
    public final ArrayList<Message2> messages = new ArrayList<>();

    public final void scrollToBottom() {
        RecyclerView recyclerView = this.recyclerView;
        // If the list is not yet bound, Intrinsics.throwUninitializedPropertyAccessException gets
        // the name "list" and a NullPointerException is thrown.
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }
        recyclerView.post(new ChatListUpdater(this, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_agent_chat);
        String agentName = getIntent().getStringExtra("agent_name");
        // A missing agent_name extra falls back to a fixed built-in title.
        if (agentName == null) {
            agentName = "\u667a\u80fd\u4f53";
        }
        String greetingExtra = getIntent().getStringExtra("greeting");
        this.greeting = greetingExtra == null ? "" : greetingExtra;
        // A missing agent_id extra gives 0.
        this.agentId = getIntent().getIntExtra("agent_id", 0);
        ((TextView) findViewById(R.id.agentTitle)).setText(agentName);
        ((TextView) findViewById(R.id.backBtn)).setOnClickListener(new AgentChatClickListener(this, 0));
        this.recyclerView = (RecyclerView) findViewById(R.id.agentMsgList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }
        recyclerView.setLayoutManager(layoutManager);
        ChatMsgAdapter chatMsgAdapter = new ChatMsgAdapter(this);
        this.adapter = chatMsgAdapter;
        recyclerView.setAdapter(chatMsgAdapter);
        // The scroll listener gets the same layoutManager that was set on the list, so its
        // first-visible-position check matches the real layout.
        recyclerView.addOnScrollListener(new AgentChatActivity$onCreate$2(this, layoutManager));
        ((TextView) findViewById(R.id.agentClearBtn)).setOnClickListener(new AgentChatClickListener(this, 1));
        SharedPreferences prefs = AppUtils.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String token = prefs.getString("token", null);
        // With no saved token, no history is fetched and only the greeting is shown.
        if (token == null) {
            showGreeting();
        } else {
            // logged in: load the chat history in the background
            this.isLoading = true;
            // isLoading is set to true first, so the scroll listener cannot start a load-more
            // while history is still being fetched.
            ThreadsKt.thread(true, false, null, null, -1, new FetchHistoryTask(this, token, 1));
        }
        EditText input = (EditText) findViewById(R.id.agentInput);
        ((TextView) findViewById(R.id.agentSendBtn)).setOnClickListener(new ActionClickListener(0, input, this));
    }

    // Shows the agent's greeting when the chat is still empty.
    public final void showGreeting() {
        ArrayList<Message2> messages = this.messages;
        // Both checks must pass. If a message already exists, or greeting is "" because the extra
        // was missing, nothing is added.
        if (messages.isEmpty() && this.greeting.length() > 0) {
            messages.add(new Message2(false, this.greeting));
            ChatMsgAdapter adapter = this.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
