/*
 * Shows a group chat's details from the launching intent: group id, whether the user owns the
 * group, and its name. It wires the back row and a leave-or-dissolve row to
 * GroupActionClickListener modes 0 and 1.
 */
package com.example.veyra;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lookingpet.www.sl.R;

import unnamed.GroupActionClickListener;
import unnamed.StringUtils;

public final class GroupDetailActivity extends AppCompatActivity {

    public int groupId;
    public boolean isOwner;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);

        groupId = getIntent().getIntExtra("group_id", defaultGroupId);
        isOwner = getIntent().getBooleanExtra("is_owner", false);
        String groupName = getIntent().getStringExtra("group_name");
        // A missing name becomes empty, so the blank check picks the default title.
        if (groupName == null) groupName = "";

        TextView detailBack = findViewById(R.id.detailBack);
        detailBack.setOnClickListener(new GroupActionClickListener(this, 0));

        TextView detailTitle = findViewById(R.id.detailTitle);
        detailTitle.setText(StringUtils.isBlank(groupName) ? "群聊详情" : groupName);

        TextView quitTv = findViewById(R.id.detailQuitRow);
        // Owners see the dissolve label, others the leave label; both use the same mode-1 handler.
        quitTv.setText(isOwner ? "解散群聊" : "退出群聊");
        quitTv.setVisibility(View.VISIBLE);
        quitTv.setOnClickListener(new GroupActionClickListener(this, 1));
    }


    public static final int defaultGroupId = 0;
}
