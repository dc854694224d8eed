/*
 * Runs one job chosen by kind that fetches or posts data and hands the outcome to the UI thread.
 * The constructors differ only in which argument lands in context, first or second, and each case
 * casts those three fields to the types it needs, so a kind paired with the wrong objects fails
 * with ClassCastException. Work runs on whatever thread calls invoke, and results return through
 * runOnUiThread or a main-looper Handler. Any throwable leaving a case is rethrown unchanged, and
 * every case that completes returns Unit.INSTANCE.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.veyra.AgentChatActivity;
import com.example.veyra.CircleInfoActivity;
import com.example.veyra.GroupListActivity;
import com.example.veyra.MainActivity;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.SearchActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class TaskRunner2 implements Function0 {
    /**
     * The default update-check case reads a URL string from first, a Function1 from context and a
     * Function0 from second, matching this argument order.
     */
    public TaskRunner2(int kind, String p1, Object p2, Object p3) {
        this.kind = kind;
        this.first = p1;
        this.context = p2;
        this.second = p3;
    }
    public TaskRunner2(final int kind, final AppCompatActivity thisActivity, final Object p1, final Object p2) {
        this.kind = kind;
        this.context = thisActivity;
        this.first = p1;
        this.second = p2;
    }
    /**
     * Kind comes last here, and the two strings go straight to first and second.
     */
    public TaskRunner2(String p1, String p2, AppCompatActivity thisActivity, int kind) {
        this.kind = kind;
        this.first = p1;
        this.second = p2;
        this.context = thisActivity;
    }

    /**
     * Fixes kind to 1, the circle-transfer case, which reads the token from first and the member
     * from second.
     */
    public TaskRunner2(CircleInfoActivity c, CircleMember m, String t) {
        this.kind = 1;
        this.context = c;
        this.second = m;
        this.first = t;
    }

    @Override
    public final Object invoke() {
        try {
            // Kinds 0 to 6 have their own cases; every other value, negative ones included, falls
            // to default, the update check.
            switch (kind) {
                default: {
                    Object v1, v2;
                    // A thrown fetch becomes a failure value instead of escaping, so the check
                    // below can turn it into a null body.
                    try { v1 = Checks.fetchText((String) this.first); } catch (Throwable ex) { v1 = ResultUtils.failure(ex); }
                    Throwable failure = ResultOps.exceptionOf(v1);
                    // On failure the body is null, which later yields a null result while still
                    // posting the callback.
                    if (failure != null) {
                        failure.getMessage();
                        v2 = null;
                    }
                    else v2 = v1;
                    String body = (String) v2;
                    // Bound to the main looper, so the posted callback runs on the UI thread
                    // whichever thread calls invoke.
                    android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
                    Object result;
                    if (body != null) {
                        Object r;
                        try {
                            org.json.JSONObject obj = new org.json.JSONObject(body);
                            org.json.JSONObject data;
                            // An update is reported only when code is 0, data is an object and
                            // has_update is true; code 1 or has_update false yields a null result.
                            if (obj.optInt("code", -1) == 0 && (data = obj.optJSONObject("data")) != null && data.optBoolean("has_update", false)) {
                                boolean hasUpdate = true;
                                boolean isForce = data.optBoolean("is_force_update", false);
                                String currentName = data.optString("current_version_name");
                                NullChecks.checkNotNullExpressionValue(currentName, "optString(...)");
                                String latestName = data.optString("latest_version_name");
                                NullChecks.checkNotNull(latestName);
                                // An empty latest_version_name becomes null instead of "";
                                // published_at is handled the same way below.
                                String latestNameOrNull = latestName.length() > 0 ? latestName : null;
                                String downloadUrl = data.optString("download_url");
                                NullChecks.checkNotNullExpressionValue(downloadUrl, "optString(...)");
                                String updateContent = data.optString("update_content");
                                NullChecks.checkNotNullExpressionValue(updateContent, "optString(...)");
                                org.json.JSONArray len = data.optJSONArray("update_lines");
                                List updateNotesTmp;
                                if (len != null) {
                                    IntRange2 r2 = AppUtils.intRangeUntil(0, len.length());
                                    Collection notesLocal = new ArrayList(ListFactory.toList(r2));
                                    Iterator iter = r2.iterator();
                                    while (((IntRangeIterator) iter).hasNext) {
                                        notesLocal.add(len.optString(((IntRangeIterator) iter).nextInt()));
                                    }
                                    // Blank update lines are dropped, so ["Fixes", "", "Speed"]
                                    // yields two notes.
                                    Collection notes = new ArrayList();
                                    Iterator iter2 = notesLocal.iterator();
                                    while (iter2.hasNext()) {
                                        Object elem = iter2.next();
                                        NullChecks.checkNotNull((String) elem);
                                        if (((String) elem).length() > 0) {
                                            notes.add(elem);
                                        }
                                    }
                                    updateNotesTmp = (List) notes;
                                } else {
                                    // Without an update_lines array the notes are a shared empty
                                    // list.
                                    updateNotesTmp = EmptyValues.LIST;
                                }
                                String publishedAt = data.optString("published_at");
                                NullChecks.checkNotNull(publishedAt);
                                String pubAtNull = publishedAt.length() > 0 ? publishedAt : null;
                                result = new UpdateInfo(hasUpdate, isForce, currentName, latestNameOrNull, downloadUrl, updateContent, updateNotesTmp, pubAtNull);
                            } else {
                                r = null;
                                result = r;
                            }
                        } catch (Exception e) {
                            // Malformed JSON or any other exception while parsing is swallowed and
                            // reported as a null result.
                            result = null;
                        }
                    } else {
                        result = null;
                    }
                    // Posted on every path that reaches here, null result included, so the
                    // callback always hears back.
                    main.post(new ActionRunnable(26, result, (Function1) this.context, (Function0) this.second));
                    return Unit.INSTANCE;
                }
                case 2: {
                    String grpName = (String) this.first;
                    String t = (String) this.second;
                    GroupListActivity thisActivity = (GroupListActivity) this.context;
                    // A null name fails here, before any request is sent.
                    NullChecks.checkNotNullParameter(grpName, "name");
                    JSONObject body = new JSONObject().put("name", grpName);
                    NullChecks.checkNotNullExpressionValue(body, "put(...)");
                    ApiResponse resp = VeyraApi.postJson("/api/groups", t, body);
                    // The response goes back through runOnUiThread, so UiTaskRunnable handles it on
                    // the UI thread.
                    thisActivity.runOnUiThread(new UiTaskRunnable(resp, thisActivity, 23));
                    return Unit.INSTANCE;
                }
                case 0: {
                    AgentChatActivity thisActivity2 = (AgentChatActivity) this.context;
                    String userMessage = (String) this.first;
                    String token = (String) this.second;
                    int aid = thisActivity2.agentId;
                    NullChecks.checkNotNullParameter(token, "token");
                    // With agentId 12 the path is "/api/agents/12/chat"; only the token is
                    // null-checked, not the message.
                    String path = "/api/agents/" + aid + "/chat";
                    JSONObject body = new JSONObject().put("content", userMessage);
                    NullChecks.checkNotNullExpressionValue(body, "put(...)");
                    ApiResponse chatResp = VeyraApi.postJson(path, token, body);
                    thisActivity2.runOnUiThread(new UiTaskRunnable(0, thisActivity2, chatResp));
                    return Unit.INSTANCE;
                }
                case 1: {
                    CircleInfoActivity ciActivity = (CircleInfoActivity) this.context;
                    CircleMember targetMember = (CircleMember) this.second;
                    // In this case the token sits in first, unlike cases 0, 2 and 5 where it is in
                    // second.
                    String token = (String) this.first;
                    int groupId = ciActivity.circleId;
                    int targetUid = targetMember.userId;
                    String url = "/admin/transfer";
                    String path = StringHelper.buildPath(groupId, "/api/circles/", url);
                    // The body carries the member's user id under "uid", while the circle id goes
                    // into the path.
                    JSONObject body = new JSONObject().put("uid", targetUid);
                    NullChecks.checkNotNullExpressionValue(body, "put(...)");
                    ApiResponse transferResp = VeyraApi.postJson(path, token, body);
                    // The member object travels to the UI callback together with the response.
                    ciActivity.runOnUiThread(new ActionRunnable(7, ciActivity, transferResp, targetMember));
                    return Unit.INSTANCE;
                }
                case 3: {
                    final String avatarUrl = (String) this.first;
                    MainActivity thisActivity4 = (MainActivity) this.context;
                    ImageView targetView = (ImageView) this.second;
                    Bitmap loadedBmp;
                    // Null and empty URLs both take the bundled-icon branch.
                    if (!StringUtils.isNullOrEmpty(avatarUrl)) {
                        Object bmp2;
                        try {
                            // Load from remote URL
                            com.bumptech.glide.request.FutureTarget target = com.bumptech.glide.Glide.with(thisActivity4.getApplicationContext()).asBitmap().load(avatarUrl).submit(48, 48);
                            // get() blocks the calling thread until the 48×48 bitmap is ready or
                            // loading fails.
                            Bitmap loaded = (Bitmap) target.get();
                            bmp2 = loaded;
                        } catch (Throwable t_) {
                            bmp2 = ResultUtils.failure(t_);
                        }
                        // Any load failure becomes null, and the UI callback still runs with the
                        // null bitmap.
                        if (bmp2 instanceof FailedResult) {
                            bmp2 = null;
                        }
                        loadedBmp = (Bitmap) bmp2;
                    } else {
                        // Fallback to default icon resource
                        Object scaled;
                        try {
                            Bitmap raw = BitmapFactory.decodeResource(thisActivity4.getResources(), com.lookingpet.www.sl.R.mipmap.ic_launcher);
                            // decodeResource may return null, which stays null instead of being
                            // scaled; otherwise the icon is scaled to the same 48×48 with
                            // filtering on.
                            scaled = (raw != null) ? Bitmap.createScaledBitmap(raw, 48, 48, true) : null;
                        } catch (Throwable t_2) {
                            scaled = ResultUtils.failure(t_2);
                        }
                        if (scaled instanceof FailedResult) {
                            scaled = null;
                        }
                        loadedBmp = (Bitmap) scaled;
                    }
                    Bitmap result = loadedBmp;
                    thisActivity4.runOnUiThread(new ActionRunnable(17, thisActivity4, result, targetView));
                    return Unit.INSTANCE;
                }
                case 4: {
                    String token2 = (String) this.first;
                    PostDetailActivity detailActivity = (PostDetailActivity) this.context;
                    TextView checkInLabel = (TextView) this.second;
                    NullChecks.checkNotNullParameter(token2, "token");
                    // A GET carrying only the token; the label is handed to the UI callback along
                    // with the response.
                    ApiResponse resp2 = VeyraApi.getRequest("/api/user/checkin", token2);
                    detailActivity.runOnUiThread(new ActionRunnable(22, detailActivity, resp2, checkInLabel));
                    return Unit.INSTANCE;
                }
                case 5: {
                    String query = (String) this.first;
                    String searchToken = (String) this.second;
                    SearchActivity srchActivity = (SearchActivity) this.context;
                    ApiResponse userResp = VeyraApi.searchUsers(1, query, searchToken);
                    srchActivity.runOnUiThread(new SearchResultTask(srchActivity, userResp));
                    return Unit.INSTANCE;
                }
                case 6: {
                    SearchActivity srchActivity4 = (SearchActivity) this.context;
                    View tagContainer = (View) this.first;
                    LinearLayout tagLayout = (LinearLayout) this.second;
                    ApiResponse resp3 = VeyraApi.INSTANCE.getTopics(20);
                    JSONObject dataObj = resp3.data;
                    org.json.JSONArray listArr;
                    // Topics come from data.list when present, else from the response's top-level
                    // array; if both are missing the list stays empty.
                    if (dataObj == null || (listArr = dataObj.optJSONArray("list")) == null) {
                        listArr = resp3.dataArray;
                    }
                    ArrayList topicList = new ArrayList();
                    if (listArr != null) {
                        org.json.JSONArray arr2 = listArr;
                        int len2 = arr2.length();
                        int idx2 = 0;
                        while (idx2 < len2) {
                            // Non-object entries and empty or missing names are skipped and
                            // post_count defaults to 0, so
                            // [{"name":"cats","post_count":3},{"name":""}] gives one pair ("cats",
                            // 3).
                            org.json.JSONObject obj3 = arr2.optJSONObject(idx2);
                            if (obj3 != null) {
                                String name3 = obj3.optString("name", "");
                                NullChecks.checkNotNull(name3);
                                boolean valid = name3.length() > 0;
                                if (valid) {
                                    topicList.add(new ObjectPair(name3, obj3.optInt("post_count", 0)));
                                }
                            }
                            idx2 = idx2 + 1;
                        }
                    }
                    // An empty topic list is still delivered when nothing was parsed.
                    srchActivity4.runOnUiThread(new UiUpdateTask2(srchActivity4, tagContainer, topicList, tagLayout, 9));
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Callers receive the original throwable object and type, not a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never throws ClassCastException; the method never returns
        // normally, and its return type only lets the caller write throw.
        throw (T) thrown;
    }

    /**
     * Selects the case in invoke; the constructor without a kind sets 1.
     */
    public final int kind;
    /**
     * Meaning depends on kind: context is the activity or callback, and first and second hold
     * tokens, names, URLs, members or views.
     */
    public final Object context, first, second;
}
