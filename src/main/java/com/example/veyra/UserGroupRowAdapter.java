/*
 * Binds group JSON objects to item_group_row rows. Each VH caches four views. onBindViewHolder
 * fills the name, icon text and member count from groups.get(position), hides the dot and puts a
 * ClickDispatcher on the whole row. The public groups list is read directly, so code that edits it
 * must notify the adapter.
 */
package com.example.veyra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ClickDispatcher;
import unnamed.StringUtils;

/**
 * 群聊列表适配器，适配 {@link #groups} 中的 JSONObject 列表。
 * 整行可点击。
 */
public final class UserGroupRowAdapter extends RecyclerView.Adapter<UserGroupRowAdapter.VH> {

    /** JSON 数组列表：每个元素包含 name、member_count 等 */
    public final List<JSONObject> groups = new ArrayList<>();

    public UserGroupRowAdapter() {
        this(0);
    }

    /** 整数参数不参与初始化。 */
    public UserGroupRowAdapter(int flags) {
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_row, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        JSONObject group = groups.get(position);
        // A missing name falls back to "群聊": {"member_count":5} shows "群聊" and "5 人". A name that
        // is present but empty stays empty and still goes to StringUtils.take.
        String groupName = group.optString("name", "群聊");
        holder.nameText.setText(groupName);
        holder.iconText.setText(StringUtils.take(1, groupName));
        holder.membersText.setText(group.optInt("member_count", 0) + " 人");
        // The dot is hidden on every bind, so no recycled row shows it through this adapter.
        holder.dotView.setVisibility(View.GONE);

        // Rebinding replaces the listener, so the captured group and name follow the data now
        // bound to the row.
        holder.itemView.setOnClickListener(new ClickDispatcher(12, holder, group, groupName));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /** ViewHolder */
    public final class VH extends RecyclerView.ViewHolder {
        public final TextView iconText;
        public final TextView nameText;
        public final TextView membersText;
        public final View dotView;

        public VH(@NonNull View item) {
            super(item);
            iconText = item.findViewById(R.id.grIconText);
            nameText = item.findViewById(R.id.grName);
            membersText = item.findViewById(R.id.grMembers);
            dotView = item.findViewById(R.id.grDot);
        }
    }
}
