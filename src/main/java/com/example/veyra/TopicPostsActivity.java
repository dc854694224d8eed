package com.example.veyra;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import unnamed.DispatchTask;
import unnamed.OverlayRunnable;
import unnamed.RuntimeHelpers;

/**
 * Posts of one topic (extra topic_name). The topic's id is looked up by name (DispatchTask[18],
 * DispatchTask2[17]); pages then load as the list nears its end (OverlayRunnable, UiUpdateTask[11]).
 */
public final class TopicPostsActivity extends AppCompatActivity {
    public static final int DEFAULT_PAGE = 1;
    public static final int stableFlag = 0;
    public final PostTiebaAdapter adapter = new PostTiebaAdapter(0);
    public TextView statusText;
    public int topicId;
    public int page = DEFAULT_PAGE;
    public boolean loading;
    public boolean endReached;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_posts);
        String name = getIntent().getStringExtra("topic_name");
        if (name == null) {
            name = "";
        }
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.listTitle)).setText("#" + name + "#");
        statusText = (TextView) findViewById(R.id.feedStatusText);
        RecyclerView list = (RecyclerView) findViewById(R.id.feedList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 3) {
                    loadNextPage();
                }
            }
        });
        statusText.setVisibility(View.VISIBLE);
        statusText.setText("加载中…");
        loading = true;
        RuntimeHelpers.launchTask(31, null, new DispatchTask(18, name, this));
    }

    /** Only one page loads at a time, and none once the topic is unknown or its last page came. */
    public final void loadNextPage() {
        if (loading || endReached || topicId <= 0) {
            return;
        }
        loading = true;
        RuntimeHelpers.launchTask(31, null, new OverlayRunnable(page, this, 5));
    }
}
