/*
 * Rebuilds one of two discovery lists on the activity from already-fetched JSON objects. Index 0
 * fills the group list and any other index fills the circle list. Each run first checks that the
 * activity is still alive, then decrements the shared counter. The callback runs only when this
 * decrement reaches zero, that is, after the last updater sharing the counter has run. When the
 * activity is destroyed or finishing, the counter is left unchanged, so the callback does not fire
 * from that run. An empty list clears activity.feedLoaded and shows the matching empty view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.veyra.MainActivity;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

// Updates circle and group discovery lists
public final class DiscoverListUpdater implements Runnable {
    public final MainActivity activity;
    /**
     * Shared by every updater in a batch, and decremented once per run that gets past the liveness
     * check.
     */
    public final AtomicInteger counter;
    public final Function0 callback;
    public final ArrayList list;
    /**
     * Chooses the branch in run: 0 for groups, any other value for circles.
     */
    public final int index;

    public DiscoverListUpdater(
            MainActivity activity,
            AtomicInteger counter,
            Function0 callback,
            ArrayList list,
            int index) {
        this.index = index;
        this.activity = activity;
        this.counter = counter;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void run() {
        int index = this.index;
        ArrayList list = this.list;
        Function0 callback = this.callback;
        AtomicInteger counter = this.counter;
        MainActivity activity = this.activity;
        switch (index) {
            case 0:
                if (!(activity.isDestroyed() || activity.isFinishing())) {
                    if (counter.decrementAndGet() == 0 && callback != null) {
                        callback.invoke();
                    }

                    if (list.isEmpty()) {
                        activity.feedLoaded = false;
                    }

                    ViewGroup groupList = (LinearLayout) activity.findViewById(R.id.discoverGroupList);
                    // Old rows are removed before new ones are added, so running again replaces
                    // the rows instead of duplicating them.
                    groupList.removeAllViews();

                    TextView emptyView = (TextView) activity.findViewById(R.id.discoverGroupEmpty);
                    int visibility;
                    if (list.isEmpty()) {
                        // 0 and 8 are View.VISIBLE and View.GONE, so the empty message shows only
                        // when no groups arrived.
                        visibility = 0;
                    } else {
                        visibility = 8;
                    }

                    emptyView.setVisibility(visibility);

                    LayoutInflater inflater = LayoutInflater.from(activity);
                    Iterator groupIterator = list.iterator();

                    while (groupIterator.hasNext()) {
                        JSONObject group = (JSONObject) groupIterator.next();
                        View itemView = inflater.inflate(R.layout.item_discover_group, groupList, false);
                        // Falls back to a fixed default name when "name" is missing. The first
                        // character of the name then fills the avatar text.
                        String name = group.optString("name", "群聊");
                        TextView avatarView = (TextView) itemView.findViewById(R.id.dgAvatar);
                        avatarView.setText(StringUtils.firstChars(1, name));
                        ((TextView) itemView.findViewById(R.id.dgName)).setText(name);
                        int weekMessages = group.optInt("week_msgs", 0);
                        TextView membersView = (TextView) itemView.findViewById(R.id.dgMembers);
                        StringBuilder membersText =
                                new StringBuilder()
                                        .append(group.optInt("member_count", 0))
                                        .append(" 人");
                        String weekText;
                        // The weekly-message suffix is added only for a positive count. A zero or
                        // missing "week_msgs" leaves just the member count, for example "12 人".
                        if (weekMessages > 0) {
                            weekText = StringHelper.concatIntStrings(weekMessages, " \u00b7 周", " 条");
                        } else {
                            weekText = "";
                        }

                        membersView.setText(membersText.append(weekText).toString());
                        // The last argument tells the click handler the row type: 0 for a group
                        // here and 1 for a circle below.
                        itemView.setOnClickListener(new ItemClickListener(activity, group, name, 0));
                        groupList.addView(itemView);
                    }
                }
                break;
            default:
                // Same liveness guard as the group branch. If it fails, nothing is decremented or
                // redrawn.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    break;
                }

                if (counter.decrementAndGet() == 0 && callback != null) {
                    callback.invoke();
                }

                if (list.isEmpty()) {
                    activity.feedLoaded = false;
                }

                ViewGroup circleList = (LinearLayout) activity.findViewById(R.id.discoverCircleList);
                // Clears the old circle rows before rebuilding them.
                circleList.removeAllViews();
                ((TextView) activity.findViewById(R.id.discoverCircleEmpty))
                        .setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);

                Iterable circles = (Iterable) list;
                LayoutInflater circleInflater = LayoutInflater.from(activity);
                Iterator circleIterator = circles.iterator();

                while (circleIterator.hasNext()) {
                    JSONObject circle = (JSONObject) circleIterator.next();
                    View itemView = circleInflater.inflate(R.layout.item_discover_circle, circleList, false);
                    String name = circle.optString("name", "");
                    TextView avatarView = (TextView) itemView.findViewById(R.id.dcAvatar);
                    String avatarText = StringUtils.firstChars(1, name);
                    // Fall back to a fixed character when the name is empty
                    if (avatarText.length() == 0) {
                        avatarText = "圈";
                    }
                    avatarView.setText(avatarText);
                    ImageView avatarImage = (ImageView) itemView.findViewById(R.id.dcAvatarImg);
                    String icon = circle.optString("icon", "");
                    // Loads the circle icon, cropped to a circle, only when "icon" is non-empty.
                    // The same drawable serves as placeholder and error image. Without an icon the
                    // image view is hidden.
                    if (!StringUtils.isNullOrEmpty(icon)) {
                        com.bumptech.glide.Glide.with(activity)
                                .load(AvatarUrls.buildUrl(icon))
                                .apply(new RequestOptions().transform(new CircleCrop()))
                                .placeholder(R.drawable.bg_avatar_circle)
                                .error(R.drawable.bg_avatar_circle)
                                .into(avatarImage);
                        avatarImage.setVisibility(View.VISIBLE);
                    } else {
                        avatarImage.setVisibility(View.GONE);
                    }

                    ((TextView) itemView.findViewById(R.id.dcName)).setText(name);
                    ((TextView) itemView.findViewById(R.id.dcCount))
                            .setText(circle.optInt("follow_count", 0) + " 人关注");
                    String description = circle.optString("description", "");
                    String descriptionText = description;
                    // Without a description, show the circle's tags instead
                    if (StringUtils.isNullOrEmpty(description)) {
                        JSONArray tags = circle.optJSONArray("tags");
                        if (tags != null) {
                            // Walks the indices 0 to tags.length() - 1 and keeps only non-empty
                            // tag strings. For example, the tags ["a", "", "b"] keep "a" and "b",
                            // which are joined with " · ".
                            Iterable indices = (Iterable) AppUtils.intRangeUntil(0, tags.length());
                            ArrayList tagList = new ArrayList();
                            Iterator indexIterator = indices.iterator();

                            while (indexIterator.hasNext()) {
                                String tag = tags.optString(((IntIterator) indexIterator).nextInt());
                                String tagText;
                                // Empty tags become null and are then dropped by the check below.
                                if (StringUtils.isNullOrEmpty(tag)) {
                                    tagText = null;
                                } else {
                                    tagText = tag;
                                }

                                if (tagText != null) {
                                    tagList.add(tagText);
                                }
                            }

                            descriptionText =
                                    ListUtils.joinToString(tagList, " \u00b7 ", null, null, new TagSanitizer(1), 30);
                        } else {
                            // A circle with neither a description nor a tags array ends up empty
                            // here and gets the placeholder below.
                            descriptionText = "";
                        }
                    }

                    // This also covers a tags array whose entries are all empty, which joins to an
                    // empty string.
                    if (StringUtils.isNullOrEmpty(descriptionText)) {
                        descriptionText = "\u8fd9\u4e2a\u5708\u5b50\u8fd8\u6ca1\u6709\u7b80\u4ecb";
                    }

                    ((TextView) itemView.findViewById(R.id.dcDesc)).setText(descriptionText);
                    itemView.setOnClickListener(new ItemClickListener(activity, circle, name, 1));
                    circleList.addView(itemView);
                }
        }
    }
}
