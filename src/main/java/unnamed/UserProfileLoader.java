/*
 * Applies a user-profile ApiResponse to a UserActivity when run. Kind 0 fills the whole header:
 * the name with its super badge, level, avatar, bio, background, counters and, for signed-in
 * users, the relation. Any other kind only hands the data to applyUserInfo. Both do nothing unless
 * the response succeeded and has data. Kind 0 also rewrites the shared BadgedTextFactory.badgeIds
 * set, so other code that renders badges sees the new super status for this user.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.veyra.UserActivity;
import com.lookingpet.www.sl.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;
import com.bumptech.glide.RequestBuilder;

public final class UserProfileLoader implements Runnable {
    public final UserActivity activity;
    public final ApiResponse response;
    /**
     * 0 renders the full profile; any other value only calls applyUserInfo with the whole data
     * object.
     */
    public final int kind;

    public UserProfileLoader(ApiResponse apiResponse, UserActivity userActivity, int i) {
        this.kind = i;
        this.response = apiResponse;
        this.activity = userActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                ApiResponse apiResponse = this.response;
                UserActivity userActivity = this.activity;
                int tab = UserActivity.DEFAULT_TAB;
                if (apiResponse.isSuccess()) {
                    JSONObject data = apiResponse.data;
                    if (data != null) {
                        String nickname = data.optString("nickname", "");
                        // Falls back to username when nickname is empty; when both are empty, the
                        // name, nick and avatar-letter views keep their old text.
                        if (nickname.length() == 0) {
                            nickname = data.optString("username", "");
                        }
                        if (nickname.length() > 0) {
                            userActivity.nickname = nickname;
                            Object badgeIds = BadgedTextFactory.badgeIds;
                            int userId = userActivity.userId;
                            boolean isSuper = data.optBoolean("is_super", false);
                            // The badge set is only updated for a positive userId. is_super
                            // defaults to false when absent, and that removes the user from the
                            // set.
                            if (userId > 0) {
                                LinkedHashSet updatedIds;
                                if (isSuper) {
                                    Object ids = BadgedTextFactory.badgeIds;
                                    Integer element = userId;
                                    // A new set is built instead of changing the shared one, sized
                                    // through mapCapacity for one more element. If the id is
                                    // already there, the LinkedHashSet keeps it once, at its old
                                    // position.
                                    updatedIds = new LinkedHashSet(AppUtils.mapCapacity(((Set) ids).size() + 1));
                                    updatedIds.addAll((Collection) ids);
                                    updatedIds.add(element);
                                } else {
                                    // Copy the ids, leaving out the first occurrence of this user.
                                    Object ids = BadgedTextFactory.badgeIds;
                                    Integer element = userId;
                                    // For user 7, {4, 7, 9} becomes {4, 9}, and a set without 7 is
                                    // copied unchanged.
                                    updatedIds = new LinkedHashSet(AppUtils.mapCapacity(((Set) ids).size()));
                                    Iterator iterator = ((Iterable) ids).iterator();
                                    boolean removed = false;
                                    while (iterator.hasNext()) {
                                        Object id = iterator.next();
                                        boolean keep;
                                        if (!removed && Objects.equals(id, element)) {
                                            removed = true;
                                            keep = false;
                                        } else {
                                            keep = true;
                                        }
                                        if (keep) {
                                            updatedIds.add(id);
                                        }
                                    }
                                }
                                // The shared set is replaced before withBadge runs below, so the
                                // rendered name already reflects the new super status.
                                BadgedTextFactory.badgeIds = updatedIds;
                            }
                            TextView userName = userActivity.userName;
                            userName.setText(BadgedTextFactory.withBadge(userActivity.userId, nickname));
                            TextView userNick = userActivity.nickText;
                            userNick.setText(nickname);
                            TextView userAvatar = userActivity.avatarText;
                            userAvatar.setText(StringUtils.take(1, nickname));
                        }
                        // level defaults to 1, so a missing value shows "Lv.1", and the badge is
                        // made visible on every successful load.
                        int level = data.optInt("level", 1);
                        TextView levelBadge = userActivity.levelBadge;
                        levelBadge.setText("Lv." + level);
                        View levelBadgeView = userActivity.levelBadge;
                        levelBadgeView.setVisibility(View.VISIBLE);
                        String avatarUrl = data.optString("avatar", "");
                        ImageView avatarImage = userActivity.avatarImage;
                        // loadAvatar is called even when the avatar URL is empty.
                        AvatarUrls.loadAvatar(userActivity, avatarUrl, avatarImage);
                        String bio = data.optString("bio", "");
                        // Falls back to description; when both are empty, the bio view is left as
                        // it was.
                        if (bio.length() == 0) {
                            bio = data.optString("description", "");
                        }
                        if (bio.length() > 0) {
                            TextView bioText = userActivity.bioText;
                            bioText.setText(bio);
                        }
                        String bgUrl = data.optString("bg_url", "");
                        ImageView bgImage = (ImageView) userActivity.findViewById(R.id.userBgImg);
                        // A blank bg_url hides the background view; otherwise the resolved URL is
                        // loaded center-cropped and the view is shown.
                        if (!StringUtils.isBlank(bgUrl)) {
                            ((RequestBuilder) com.bumptech.glide.Glide.with(userActivity).load(AvatarUrls.resolveUrl(bgUrl)).centerCrop()).into(bgImage);
                            bgImage.setVisibility(View.VISIBLE);
                        } else {
                            bgImage.setVisibility(View.GONE);
                        }
                        ((TextView) userActivity.findViewById(R.id.userStatPosts)).setText(String.valueOf(data.optInt("post_count", 0)));
                        ((TextView) userActivity.findViewById(R.id.userStatFans)).setText(String.valueOf(data.optInt("follower_count", 0)));
                        ((TextView) userActivity.findViewById(R.id.userStatFollowing)).setText(String.valueOf(data.optInt("following_count", 0)));
                        ((TextView) userActivity.findViewById(R.id.userStatLikes)).setText(String.valueOf(data.optInt("like_count", 0)));
                        // Without a relation object, applyUserInfo is not called in this branch.
                        JSONObject relation = data.optJSONObject("relation");
                        if (relation != null) {
                            SharedPreferences sharedPreferences = AppUtils.prefs;
                            String token = sharedPreferences.getString("token", null);
                            // The relation is applied only when a stored token exists and is not
                            // blank.
                            if (token != null && !StringUtils.isBlank(token)) {
                                // Only the relation object is passed here, while the other kind
                                // passes the whole data object.
                                userActivity.applyUserInfo(relation);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                ApiResponse apiResponse = this.response;
                UserActivity userActivity = this.activity;
                int tab = UserActivity.DEFAULT_TAB;
                if (apiResponse.isSuccess()) {
                    JSONObject data = apiResponse.data;
                    if (data != null) {
                        // Gets the full data object, not just its relation part.
                        userActivity.applyUserInfo(data);
                    }
                }
                return;
            }
        }
    }
}
