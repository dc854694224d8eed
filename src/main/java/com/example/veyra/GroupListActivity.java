/*
 * Lists the signed-in user's group chats in a RecyclerView that reads the shared groups list of
 * JSON objects. loadGroups runs on create and on every resume. Without a non-blank token in
 * AppUtils.prefs it shows a login prompt and closes; with one it shows a loading status and passes
 * the token to DispatchTask through Intrinsics.launchThread. Each row shows name, member count,
 * initial and an unread dot from locally stored read marks.
 */
package com.example.veyra;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.DispatchTask;
import unnamed.GroupListClickListener;
import unnamed.GroupRowClickListener;
import unnamed.Intrinsics;
import unnamed.StringUtils;

public final class GroupListActivity extends AppCompatActivity {

    public TextView statusText;
    public final GroupRowAdapter adapter = new GroupRowAdapter();
    /**
     * The adapter reads this list directly, so any change to it must be followed by an adapter
     * notification before the rows reflect it.
     */
    public final ArrayList<JSONObject> groups = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);

        TextView backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new GroupListClickListener(this, 0));

        TextView createBtn = findViewById(R.id.createGroupBtn);
        createBtn.setOnClickListener(new GroupListClickListener(this, 1));

        statusText = findViewById(R.id.groupListStatus);
        statusText.setOnClickListener(new GroupListClickListener(this, 2));

        RecyclerView groupList = findViewById(R.id.groupList);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        groupList.setAdapter(adapter);

        loadGroups();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadGroups();
    }

    public final void loadGroups() {
        String token = AppUtils.prefs.getString("token", null);
        // Null is checked before isBlank; returning after finish skips the status update and the
        // load for a closing screen.
        if (token == null || StringUtils.isBlank(token)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        statusText.setVisibility(View.VISIBLE);
        statusText.setText("加载中…");
        Intrinsics.launchThread(31, null, new DispatchTask(12, token, this));
    }

    public final class GroupRowAdapter extends RecyclerView.Adapter<GroupRowAdapter.VH> {

        public final class VH extends RecyclerView.ViewHolder {
            public final TextView iconText;
            public final TextView nameText;
            public final TextView membersText;
            public final View dot;

            public VH(@NonNull View v) {
                super(v);
                iconText = v.findViewById(R.id.grIconText);
                nameText = v.findViewById(R.id.grName);
                membersText = v.findViewById(R.id.grMembers);
                dot = v.findViewById(R.id.grDot);
            }
        }

        @Override
        public final int getItemCount() {
            return groups.size();
        }

        @NonNull
        @Override
        public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_group_row, parent, false);
            return new VH(v);
        }

        @Override
        public final void onBindViewHolder(@NonNull VH h, int pos) {
            // Missing fields fall back to defaults: the name to the generic group label, and
            // member count, last message id and group id to 0.
            JSONObject g = groups.get(pos);
            String name = g.optString("name", "群聊");
            h.nameText.setText(name);
            h.membersText.setText(g.optInt("member_count", 0) + " 人");
            int lastMid = g.optInt("last_msg_id", 0);
            int groupId = g.optInt("id");

            // iconText: first character of the name
            h.iconText.setText(StringUtils.take(1, name));

            // The dot compares the newest message id with seen_<id> in the group_read preferences,
            // default 0. Last id 57 with seen 50 shows it, and any positive last id shows it until
            // a seen value is stored.
            SharedPreferences sp = getSharedPreferences("group_read", MODE_PRIVATE);
            int seen = sp.getInt("seen_" + groupId, 0);
            h.dot.setVisibility(lastMid > seen ? View.VISIBLE : View.GONE);

            // The click handler gets the id, last message id, raw JSON and name captured at bind
            // time.
            h.itemView.setOnClickListener(new GroupRowClickListener(GroupListActivity.this, groupId, lastMid, g, name));
        }
    }

    public static final int defaultValue = 0;
}
