/*
 * Makes one synchronous API call for a circle's admin screens, chosen by mode, and passes the
 * result to the activity through runOnUiThread. Three modes fetch a list (members, blacklist,
 * bans), turn each JSON item into a display entry, and hand over the finished list. The default
 * mode posts a dissolve request and forwards its response. Any Throwable, checked or not, is
 * thrown on through rethrow.
 */
package unnamed;

import android.app.Activity;

import com.example.veyra.CircleInfoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CircleAdminTask implements Function0 {
    /**
     * 0 selects members, 1 the blacklist, 2 bans, and any other value dissolves the circle.
     */
    public final int mode;
    public final CircleInfoActivity activity;
    public final String token;

    public CircleAdminTask(CircleInfoActivity circleInfoActivity, String token, int mode) {
        this.mode = mode;
        this.activity = circleInfoActivity;
        this.token = token;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // JSONException from getJSONObject is checked, so it can only escape invoke, which
        // declares nothing, through rethrow.
        try {
            int mode = this.mode;
            Unit unitValue = Unit.INSTANCE;
            String token = this.token;
            final CircleInfoActivity circleInfoActivity = this.activity;
            switch (mode) {
                case 0: {
                    int noneCode = CircleInfoActivity.noneCode;
                    VeyraApi veyraApi = VeyraApi.INSTANCE;
                    // Only page 1 with a page size of 50 is requested, so a circle with more
                    // members shows only that page.
                    JSONArray members = CircleInfoActivity.extractList(VeyraApi.getRequest("/api/circles/" + circleInfoActivity.circleId + "/admin/members?page=1&page_size=50", token));
                    ArrayList memberList = new ArrayList();
                    int length = members.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject item = members.getJSONObject(i);
                        JSONObject user = item.optJSONObject("user");
                        // The uid falls back through uid, user_id, id and then the nested user's
                        // id, ending at 0. For example, {"user_id":7,"user":{"id":9}} yields 7,
                        // because an inner default applies only when the outer key is absent.
                        int uid = item.optInt("uid", item.optInt("user_id", item.optInt("id", user != null ? user.optInt("id", 0) : 0)));
                        // Nested user names are tried before the item's own names; a missing user
                        // object adds null entries, which the loop skips just like empty strings.
                        String[] candidates = {user != null ? user.optString("nickname", "") : null,
                                user != null ? user.optString("username", "") : null,
                                item.optString("nickname", ""), item.optString("username", "")};
                        // pick the first non-empty nickname or username
                        Iterator iterator = new IndexedIterator(Arrays.asList(candidates));
                        Object found;
                        String candidate;
                        // found is left null only when the iterator runs out, so an item with no
                        // usable name falls through to the placeholder below.
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                            candidate = (String) found;
                        } while (candidate == null || candidate.length() == 0);
                        String name = (String) found;
                        if (name == null) {
                            // Items with no name get a label built by concatId from the uid,
                            // including uid 0 from the fallback chain.
                            name = JsonArrayUtil.concatId(uid, "成员");
                        }
                        // banned and is_admin default to false; ban_reason and ban_expires_at
                        // default to empty strings.
                        memberList.add(new CircleMember(item.optBoolean("banned", false), item.optBoolean("is_admin", false), name, item.optString("ban_reason", ""), item.optString("ban_expires_at", ""), uid));
                    }
                    // The list is complete before it goes to the UI thread; members use
                    // CircleMemberUpdater mode 1, and bans use mode 0 further down.
                    circleInfoActivity.runOnUiThread(new CircleMemberUpdater(circleInfoActivity, memberList, 1));
                    return unitValue;
                }
                case 1: {
                    int noneCode = CircleInfoActivity.noneCode;
                    VeyraApi veyraApi = VeyraApi.INSTANCE;
                    JSONArray entries = CircleInfoActivity.extractList(VeyraApi.getRequest("/api/circles/" + circleInfoActivity.circleId + "/admin/blacklist", token));
                    ArrayList blacklist = new ArrayList();
                    int length = entries.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject item = entries.getJSONObject(i);
                        JSONObject user = item.optJSONObject("user");
                        // Unlike the member chain, blacklist items have no plain id key among the
                        // fallbacks.
                        int uid = item.optInt("uid", item.optInt("user_id", user != null ? user.optInt("id", 0) : 0));
                        String[] candidates = {user != null ? user.optString("nickname", "") : null,
                                user != null ? user.optString("username", "") : null,
                                item.optString("nickname", ""), item.optString("username", "")};
                        // pick the first non-empty nickname or username
                        Iterator iterator = new IndexedIterator(Arrays.asList(candidates));
                        Object found;
                        String candidate;
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                            candidate = (String) found;
                        } while (candidate == null || candidate.length() == 0);
                        String name = (String) found;
                        if (name == null) {
                            name = JsonArrayUtil.concatId(uid, "用户");
                        }
                        String reason = item.optString("reason", "");
                        // An empty reason is turned into null so that no separator is added; a
                        // reason of "spam" gives " · spam".
                        if (reason.length() <= 0) {
                            reason = null;
                        }
                        String reasonPart = reason != null ? " · ".concat(reason) : "";
                        String createdAt = item.optString("created_at", "");
                        String createdPart = StringUtils.take(16, createdAt);
                        // An empty result from StringUtils.take adds no separator. Otherwise it is
                        // prefixed with " · ".
                        if (createdPart.length() == 0) {
                            createdPart = "";
                        } else {
                            createdPart = " · ".concat(createdPart);
                        }
                        // Each entry pairs the boxed uid with a label that join builds from the
                        // name, reason and date parts.
                        blacklist.add(new ObjectPair(Integer.valueOf(uid), JsonArrayUtil.join(name, reasonPart, createdPart)));
                    }
                    Activity hostActivity = circleInfoActivity;
                    // Only this UI task is also given the token.
                    hostActivity.runOnUiThread(new ActionRunnable(6, hostActivity, blacklist, token));
                    return unitValue;
                }
                case 2: {
                    int noneCode = CircleInfoActivity.noneCode;
                    VeyraApi veyraApi = VeyraApi.INSTANCE;
                    JSONArray bans = CircleInfoActivity.extractList(VeyraApi.getRequest("/api/circles/" + circleInfoActivity.circleId + "/admin/bans", token));
                    final ArrayList banList = new ArrayList();
                    int length = bans.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject item = bans.getJSONObject(i);
                        // Ban rows have no nested user object; the uid comes from uid or user_id,
                        // and the name comes only from nickname.
                        int uid = item.optInt("uid", item.optInt("user_id", 0));
                        String name = item.optString("nickname", "");
                        if (name.length() == 0) {
                            name = JsonArrayUtil.concatId(uid, "用户");
                        }
                        // is_active wins when present; otherwise a row is active unless expired is
                        // true, so a row with neither key counts as active.
                        boolean active = item.optBoolean("is_active", !item.optBoolean("expired", false));
                        int days = item.optInt("days", 0);
                        // ban_expires_at takes precedence over expires_at.
                        String expiresAt = item.optString("ban_expires_at", item.optString("expires_at", ""));
                        // An inactive row gets "已过期", and an active row with days ≤ 0 gets "永久"
                        // even if it has an expiry. With days > 0 the row gets "生效中", unless an
                        // expiry string exists; then it shows "至 " followed by take(16, expiry).
                        String status = !active ? "已过期" : days <= 0 ? "永久" : "生效中";
                        if (active && days > 0) {
                            if (expiresAt.length() > 0) {
                                status = "至 ".concat(StringUtils.take(16, expiresAt));
                            }
                        }
                        String reason = item.optString("reason", "");
                        if (reason.length() <= 0) {
                            reason = null;
                        }
                        // Ban entries are plain strings: name · status, followed by · reason when
                        // a reason exists.
                        banList.add(name + " · " + status + (reason != null ? " · ".concat(reason) : ""));
                    }
                    circleInfoActivity.runOnUiThread(new CircleMemberUpdater(circleInfoActivity, banList, 0));
                    return unitValue;
                }
                default: {
                    int circleId = circleInfoActivity.circleId;
                    VeyraApi veyraApi = VeyraApi.INSTANCE;
                    // The dissolve call sends an empty JSON object to a path that buildPath
                    // assembles from the circle id; the response is passed on whether it succeeded
                    // or not.
                    final ApiResponse response = VeyraApi.postJson(StringHelper.buildPath(circleId, "/api/circles/", "/dissolve"), token, new JSONObject());
                    circleInfoActivity.runOnUiThread(new CircleInfoUpdateTask(circleInfoActivity, response, 1));
                    return unitValue;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased at runtime, so the original Throwable is thrown unchanged. The
        // RuntimeException return type is never produced and only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
