/*
 * Shows a circle's info screen. onCreate reads the circle id, name and icon from the launching
 * intent, fills the header, and wires each settings row to a CircleInfoClickListener with its own
 * index. It then starts the member load and an ActionDispatcher on background threads. Member and
 * ban responses are read through extractList, and the inner MemberAdapter lists the shared members
 * list. The tags list is shown both as removable chips by renderTagChips and as a joined summary
 * by refreshTagsRow. Every network start needs a token from AppUtils.prefs and quietly does
 * nothing when none is stored.
 */
package com.example.veyra;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionClickListener;
import unnamed.ActionDispatcher;
import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.CircleAdminTask;
import unnamed.RequestOptions;
import unnamed.CircleCrop;
import unnamed.CircleInfoClickListener;
import unnamed.ClickActionListener2;
import unnamed.ClickActionListener3;
import unnamed.CircleMember;
import unnamed.JsonArrayUtil;
import unnamed.ListUtils;
import unnamed.MediaUploadTask;
import unnamed.RuntimeUtils;
import unnamed.StringUtils;

public final class CircleInfoActivity extends AppCompatActivity {
    public static final int noneCode;

    public TextView tagLimitText;
    public TextView rowTagsValue;
    public TextView rowPostPolicyValue;
    public TextView rowMemberCount;
    public AlertDialog dialog;
    public int postPolicy;
    /**
     * Taken from the "circle_id" intent extra in onCreate; it is 0 when that extra is absent.
     */
    public int circleId;
    public TextView infoMemberCount;
    /**
     * Starts empty and is replaced in onCreate by the "circle_name" extra, or by the fallback 圈子
     * when that extra is missing.
     */
    public String circleName = "";

    /**
     * Tag strings for this circle; renderTagChips offers an add chip only while there are fewer
     * than five, and refreshTagsRow joins them for the summary row.
     */
    public final ArrayList tags = new ArrayList<>();
    /**
     * CircleMember entries that memberAdapter reads by position, so the adapter must be notified
     * after any change for the list to update.
     */
    public final ArrayList members = new ArrayList<>();
    /**
     * A single adapter bound to members, created with the activity so it exists before any load
     * fills the list.
     */
    public final MemberAdapter memberAdapter = new MemberAdapter();

    static {
        noneCode = 0;
    }

    // Picks the member/ban list out of a response, whichever key it came under.
    public static JSONArray extractList(ApiResponse response) {
        // A failed response yields an empty array rather than null, so callers can iterate without
        // a null check.
        if (!response.isSuccess()) {
            return new JSONArray();
        }
        JSONObject data = response.data;
        if (data != null) {
            // Keys are tried in the order list, members, bans, and the first array found wins; a
            // response holding both list and bans returns list.
            JSONArray list = data.optJSONArray("list");
            if (list != null) {
                return list;
            }
            JSONArray memberList = data.optJSONArray("members");
            if (memberList != null) {
                return memberList;
            }
            JSONArray banList = data.optJSONArray("bans");
            if (banList != null) {
                return banList;
            }
        }
        // Falls back to a top-level array when data is missing or carries none of the three keys,
        // and to an empty array when that is absent too.
        JSONArray dataArray = response.dataArray;
        return dataArray == null ? new JSONArray() : dataArray;
    }

    /**
     * Rebuilds the chip row on every call. The counter shows the size over the five-tag limit, and
     * each tag becomes a selected chip whose click goes to ClickActionListener2 with the list, the
     * tag and both views. An add chip follows only while fewer than five tags exist: three tags
     * give "3/5", three chips and the add chip, while five give "5/5" and no add chip.
     */
    public static final void renderTagChips(TextView textView, CircleInfoActivity circleInfoActivity, TagFlowLayout tagFlowLayout, ArrayList arrayList) {
        // Clearing first keeps old chips from piling up when this runs again after the list
        // changes.
        tagFlowLayout.removeAllViews();
        textView.setText(arrayList.size() + "/5");
        for (String str : (List<String>) ListUtils.toList(arrayList)) {
            TextView textView2 = new TextView(circleInfoActivity);
            // The trailing × marks the chip as removable.
            textView2.setText(str + " ×");
            textView2.setTextSize(13.0f);
            textView2.setTextColor(-15821948);
            textView2.setBackgroundResource(R.drawable.bg_tag_chip);
            textView2.setSelected(true);
            textView2.setPadding(28, 9, 28, 9);
            textView2.setOnClickListener(new ClickActionListener2(arrayList, str, tagFlowLayout, textView, circleInfoActivity, 0));
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height; the end margin
            // spaces the chips apart.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-2, -2);
            marginLayoutParams.setMarginEnd(24);
            tagFlowLayout.addView(textView2, marginLayoutParams);
        }
        if (arrayList.size() < 5) {
            TextView textView3 = new TextView(circleInfoActivity);
            textView3.setText("+ 添加");
            textView3.setTextSize(13.0f);
            textView3.setTextColor(-6642770);
            textView3.setBackgroundResource(R.drawable.bg_tag_chip_add);
            textView3.setPadding(28, 9, 28, 9);
            textView3.setOnClickListener(new ClickActionListener3(circleInfoActivity, arrayList, tagFlowLayout, textView, 0));
            ViewGroup.MarginLayoutParams marginLayoutParams2 = new ViewGroup.MarginLayoutParams(-2, -2);
            marginLayoutParams2.setMarginEnd(24);
            tagFlowLayout.addView(textView3, marginLayoutParams2);
        }
    }

    /**
     * Runs an action of the given type against one member on a background thread. The type, this
     * activity, the member, the stored token and the value are handed to a MediaUploadTask started
     * through RuntimeUtils.startThread. With no stored token nothing is sent and nothing is shown.
     */
    public final void sendAction(String type, CircleMember member, int value) {
        SharedPreferences sharedPreferences = AppUtils.prefs;
        // AppUtils.prefs must be set before this runs; when it is null,
        // RuntimeUtils.throwUninitialized is called and the following throw null ends the method
        // with an exception either way.
        if (sharedPreferences == null) {
            RuntimeUtils.throwUninitialized("prefs");
            throw null;
        }
        String token = sharedPreferences.getString("token", null);
        if (token == null) {
            return;
        }
        RuntimeUtils.startThread(31, null, new MediaUploadTask(type, this, member, token, value));
    }

    /**
     * Shows the tags joined with " · ", or the placeholder 未设置 when the list is empty; tags a and
     * b read "a · b". It must run after onCreate, because rowTagsValue is only assigned there.
     */
    public final void refreshTagsRow() {
        TextView rowTagsValue = this.rowTagsValue;
        if (rowTagsValue == null) {
            RuntimeUtils.throwUninitialized("rowTagsValue");
            throw null;
        }
        ArrayList arrayList = this.tags;
        rowTagsValue.setText(arrayList.isEmpty() ? "未设置" : ListUtils.joinToString(arrayList, " · ", null, null, null, 62));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_circle_info);
        this.circleId = getIntent().getIntExtra("circle_id", 0);
        String stringExtra = getIntent().getStringExtra("circle_name");
        this.circleName = stringExtra == null ? "圈子" : stringExtra;
        ((TextView) findViewById(R.id.infoCircleName)).setText(this.circleName);
        ((TextView) findViewById(R.id.infoAvatarText)).setText(StringUtils.take(1, this.circleName));
        String iconUrl = getIntent().getStringExtra("circle_icon");
        if (iconUrl != null) {
            // A blank icon URL is treated like a missing one. Only a non-blank URL is loaded with
            // a circle crop and has its image view made visible; otherwise the image view is left
            // untouched.
            if (StringUtils.isBlank(iconUrl)) {
                iconUrl = null;
            }
            if (iconUrl != null) {
                ImageView imageView = (ImageView) findViewById(R.id.infoAvatarImage);
                com.bumptech.glide.Glide.with(this).load(iconUrl).apply(new RequestOptions().transform(new CircleCrop()))
                        .into(imageView);
                imageView.setVisibility(View.VISIBLE);
            }
        }
        // These row views are kept in fields because later updates, such as refreshTagsRow, write
        // to them after onCreate returns.
        this.infoMemberCount = (TextView) findViewById(R.id.infoMemberCount);
        this.rowMemberCount = (TextView) findViewById(R.id.rowMemberCount);
        this.rowPostPolicyValue = (TextView) findViewById(R.id.rowPostPolicyValue);
        this.rowTagsValue = (TextView) findViewById(R.id.rowTagsValue);
        ((TextView) findViewById(R.id.infoBackBtn)).setOnClickListener(new CircleInfoClickListener(this, 0));
        findViewById(R.id.rowMembers).setOnClickListener(new CircleInfoClickListener(this, 1));
        findViewById(R.id.rowBans).setOnClickListener(new CircleInfoClickListener(this, 2));
        findViewById(R.id.rowBlacklist).setOnClickListener(new CircleInfoClickListener(this, 3));
        findViewById(R.id.rowProfile).setOnClickListener(new CircleInfoClickListener(this, 4));
        findViewById(R.id.rowTags).setOnClickListener(new CircleInfoClickListener(this, 5));
        findViewById(R.id.rowPostPolicy).setOnClickListener(new CircleInfoClickListener(this, 6));
        findViewById(R.id.rowTransfer).setOnClickListener(new CircleInfoClickListener(this, 7));
        findViewById(R.id.rowDissolve).setOnClickListener(new CircleInfoClickListener(this, 8));
        // Both background starts come after every view field above is assigned.
        loadMembers();
        RuntimeUtils.startThread(31, null, new ActionDispatcher(this, 6));
    }

    /**
     * Starts a CircleAdminTask with the stored token on a background thread; without a token it
     * returns and members stays as it was.
     */
    public final void loadMembers() {
        SharedPreferences sharedPreferences = AppUtils.prefs;
        if (sharedPreferences == null) {
            RuntimeUtils.throwUninitialized("prefs");
            throw null;
        }
        String token = sharedPreferences.getString("token", null);
        if (token == null) {
            return;
        }
        // The request runs on a background thread.
        RuntimeUtils.startThread(31, null, new CircleAdminTask(this, token, 0));
    }

    /**
     * Lists CircleInfoActivity.members; as an inner class it reads the activity's list directly
     * and keeps no list of its own.
     */
    public final class MemberAdapter extends RecyclerView.Adapter {
        @Override
        public final int getItemCount() {
            return CircleInfoActivity.this.members.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            VH vh = (VH) holder;
            RuntimeUtils.checkParameter(vh, "holder");
            TextView statusView = vh.memberStatusView;
            CircleInfoActivity activity = CircleInfoActivity.this;
            CircleMember member = (CircleMember) activity.members.get(i);
            TextView nameView = vh.memberNameView;
            String name = member.name;
            boolean muted = member.muted;
            nameView.setText(name);
            // The role badge shows only for members with hasRole and is removed from the layout
            // otherwise, so a recycled row never keeps a stale badge.
            vh.memberRoleView.setVisibility(member.hasRole ? View.VISIBLE : View.GONE);
            String status;
            // A muted row reads 禁言中, then an end part, then an optional reason. An empty
            // mutedUntil gives " · 永久"; otherwise the end part is " · 至 " plus the first 16
            // characters, so a 19-character timestamp loses its last three. A non-empty muteReason
            // adds " · " and the reason.
            if (muted) {
                String mutedUntil = member.mutedUntil;
                int length = mutedUntil.length();
                String reason = null;
                if (length <= 0) {
                    mutedUntil = null;
                }
                String untilText;
                if (mutedUntil == null || (untilText = " · 至 ".concat(StringUtils.take(16, mutedUntil))) == null) {
                    untilText = " · 永久";
                }
                String muteReason = member.muteReason;
                if (muteReason.length() > 0) {
                    reason = muteReason;
                }
                String reasonText;
                if (reason == null || (reasonText = " · ".concat(reason)) == null) {
                    reasonText = "";
                }
                status = JsonArrayUtil.concat("禁言中", untilText, reasonText);
            } else {
                status = "正常";
            }
            statusView.setText(status);
            // The text color follows the same muted flag and is set on every bind, so a recycled
            // row does not keep the previous member's color.
            statusView.setTextColor(activity.getColor(muted ? R.color.like_red : R.color.text_tertiary));
            // Each bind installs a new ActionClickListener with code 3 bound to this row's member,
            // replacing the one left by a previous binding.
            vh.itemView.setOnClickListener(new ActionClickListener(3, activity, member));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            RuntimeUtils.checkParameter(viewGroup, "parent");
            // attachToRoot is false because RecyclerView adds the row itself.
            View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_admin_member, viewGroup, false);
            RuntimeUtils.checkNotNull(viewInflate);
            return new VH(viewInflate);
        }

        /**
         * Looks up the three row views once per inflated item, so binding never searches for them
         * again.
         */
        public final class VH extends RecyclerView.ViewHolder {
            public final TextView memberNameView;
            public final TextView memberRoleView;
            public final TextView memberStatusView;

            public VH(View view) {
                super(view);
                View viewFindViewById = view.findViewById(R.id.memberName);
                RuntimeUtils.checkExpression(viewFindViewById, "findViewById(...)");
                this.memberNameView = (TextView) viewFindViewById;
                View viewFindViewById2 = view.findViewById(R.id.memberRole);
                RuntimeUtils.checkExpression(viewFindViewById2, "findViewById(...)");
                this.memberRoleView = (TextView) viewFindViewById2;
                View viewFindViewById3 = view.findViewById(R.id.memberStatus);
                RuntimeUtils.checkExpression(viewFindViewById3, "findViewById(...)");
                this.memberStatusView = (TextView) viewFindViewById3;
            }
        }
    }
}
