/*
 * Shows the signed-in user's following or followers list, picked by the "mode" intent extra.
 * onCreate reads the mode, sets the title and wires the back button and status text listeners. It
 * then attaches UserRowAdapter under a vertical LinearLayoutManager and calls loadUsers last.
 * loadUsers reads the stored token. With no token it shows a toast and closes the screen;
 * otherwise it shows a loading message and starts a DispatchTask on a new thread. The inner
 * adapter binds rows from its public users list.
 */
package com.example.veyra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.util.ArrayList;

import kotlin.concurrent.ThreadsKt;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AvatarUrls;
import unnamed.ClickDispatcher;
import unnamed.DispatchTask;
import unnamed.StringUtils;
import unnamed.UserListClickListener;
import unnamed.RequestOptions;
import unnamed.CircleCrop;

/**
 * 用户列表页
 * mode 为 following 时显示关注列表，否则显示粉丝列表
 */
public final class UserListActivity extends AppCompatActivity {
    public static final int DEFAULT_TAB = 0;

    // 用户列表适配器
    public final UserRowAdapter adapter = new UserRowAdapter();

    // 当前模式，默认 following
    public String mode = "following";

    // 标题视图
    public TextView listTitle;
    // 用户列表视图
    public RecyclerView userList;
    // 状态文本
    public TextView statusText;

    // 加载用户列表
    public void loadUsers() {
        // A missing token and a blank one are handled the same way: either one ends the screen
        // before any view changes.
        String token = AppUtils.prefs.getString("token", null);
        if (token == null || StringUtils.isBlank(token)) {
            Toast.makeText(UserListActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("加载中…");
            // The Kotlin thread helper is called with start true and daemon false, so the task
            // runs at once on a new non-daemon thread, off the UI thread.
            ThreadsKt.thread(true, false, null, null, -1, new DispatchTask(UserListActivity.this, token, 19));
        }
    }

    // --- Lifecycle ---

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        
        // 获取 mode 参数
        mode = getIntent().getStringExtra("mode");
        // An intent without the extra stays in following mode. Any value other than "following"
        // gets the followers title below.
        if (mode == null) mode = "following";

        listTitle = findViewById(R.id.listTitle);
        userList = findViewById(R.id.userList);
        statusText = findViewById(R.id.userListStatus);

        listTitle.setText(mode.equals("following") ? "我的关注" : "我的粉丝");

        findViewById(R.id.backBtn).setOnClickListener(new UserListClickListener(UserListActivity.this, 0));

        statusText.setOnClickListener(new UserListClickListener(UserListActivity.this, 1));

        userList.setLayoutManager(new LinearLayoutManager(UserListActivity.this));
        userList.setAdapter(adapter);

        // Called last because it writes statusText and may call finish. Calling it before the view
        // lookups would hit a null statusText.
        loadUsers();
    }

    /** 用户列表行适配器。 */
    public final class UserRowAdapter extends RecyclerView.Adapter<UserRowAdapter.VH> {
        /**
         * Rows come straight from this public list. It starts empty, so the list shows nothing
         * until it is filled and the adapter is notified.
         */
        public final ArrayList<JSONObject> users = new ArrayList<>();

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_user_row, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            JSONObject user = users.get(position);
            // The display name falls back from nickname to username to "用户". For example,
            // {"nickname":"","username":"mia"} gives the name "mia", the subtitle "@mia" and
            // avatar text from StringUtils.take(1, "mia").
            String nickname = user.optString("nickname", "");
            if (nickname.length() == 0) {
                nickname = user.optString("username", "用户");
            }
            holder.nameText.setText(nickname);
            // The username default here is empty, so a user with neither field shows the name "用户"
            // and the subtitle "@".
            holder.subText.setText("@" + user.optString("username", ""));
            // The badge visibility is set on every bind because holders are reused across users.
            holder.mutualBadge.setVisibility(user.optBoolean("mutual", false) ? View.VISIBLE : View.GONE);
            holder.avatarText.setText(StringUtils.take(1, nickname));

            String avatarUrl = user.optString("avatar", "");
            // A blank avatar hides the image, so avatarText is the only avatar shown. Setting
            // visibility in both branches stops a recycled row from keeping another user's
            // picture.
            if (!StringUtils.isBlank(avatarUrl)) {
                ImageView img = holder.avatarImage;
                com.bumptech.glide.Glide.with(holder.itemView.getContext())
                        .load(AvatarUrls.toUrl(avatarUrl))
                        .apply(new RequestOptions().transform(new CircleCrop()))
                        .placeholder(R.drawable.bg_avatar_circle)
                        .error(R.drawable.bg_avatar_circle)
                        .into(img);
                img.setVisibility(View.VISIBLE);
            } else {
                holder.avatarImage.setVisibility(View.GONE);
            }

            // The listener captures the name after the fallback, which is the same text the row
            // displays.
            holder.itemView.setOnClickListener(new ClickDispatcher(13, holder, user, nickname));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        public final class VH extends RecyclerView.ViewHolder {
            public final TextView avatarText;
            public final ImageView avatarImage;
            public final TextView nameText;
            public final TextView mutualBadge;
            public final TextView subText;

            public VH(@NonNull View item) {
                super(item);
                avatarText = item.findViewById(R.id.userRowAvatarText);
                avatarImage = item.findViewById(R.id.userRowAvatarImg);
                nameText = item.findViewById(R.id.userRowName);
                mutualBadge = item.findViewById(R.id.userRowMutual);
                subText = item.findViewById(R.id.userRowSub);
            }
        }
    }
}
