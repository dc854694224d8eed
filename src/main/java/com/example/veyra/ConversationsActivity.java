/*
 * Shows the saved user's conversations in a RecyclerView, with a status text that gives a login
 * prompt or a loading message. onCreate binds the views and click handlers, registers a listener
 * with MessageSync and starts a first load; onDestroy removes that listener. Each load needs a
 * saved token and runs the request through BackgroundRunner.
 */
package com.example.veyra;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import unnamed.AppUtils;
import unnamed.BackgroundRunner;
import unnamed.ConversationClickListener2;
import unnamed.ConversationListener;
import unnamed.DispatchTask;
import unnamed.MessageSync;
import unnamed.StringUtils;
import unnamed.UiActionHandler;

public final class ConversationsActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;
    public RecyclerView conversationList;
    public TextView statusText;
    public final ConversationAdapter adapter = new ConversationAdapter(0);

    public final ConversationListener conversationListener = new ConversationListener(this, 2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversations);

        conversationList = findViewById(R.id.conversationsList);
        statusText = findViewById(R.id.conversationsStatusText);
        conversationList.setLayoutManager(new LinearLayoutManager(this));
        conversationList.setAdapter(adapter);

        findViewById(R.id.conversationsNewChat).setOnClickListener(new ConversationClickListener2(this, 0));
        adapter.onItemClick = new UiActionHandler(this, 2);
        statusText.setOnClickListener(new ConversationClickListener2(this, 1));
        // Paired with removeListener in onDestroy, so the listener is registered only while this
        // activity exists.
        MessageSync.addListener(conversationListener);
        // On first launch onResume follows right away and calls loadConversations(true), so two
        // requests start: this one shows the loading state, the second leaves the views as they
        // are.
        loadConversations(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MessageSync.removeListener(conversationListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadConversations(true);
    }

    public final void loadConversations(boolean forceRefresh) {
        SharedPreferences prefs = AppUtils.prefs;
        String token = prefs.getString("token", null);
        // With a missing token, or one StringUtils.isBlank rejects, no request starts and only the
        // login prompt shows.
        if (token == null || StringUtils.isBlank(token)) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("请先登录");
            return;
        }
        // forceRefresh only skips hiding the list and showing the loading text; the request below
        // starts either way.
        if (!forceRefresh) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("加载中…");
            conversationList.setVisibility(View.GONE);
        }
        // Start the conversation request with the saved token.
        BackgroundRunner.start(31, null, new DispatchTask(5, token, this));
    }
}
