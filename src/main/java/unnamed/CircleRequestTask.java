/*
 * Runs one of three blocking jobs chosen by kind, reading its inputs from seven untyped slots
 * whose meaning changes with kind. Kind 0 submits a circle application, kind 1 loads topics into
 * (name, post count) pairs, and any other kind searches users into (display name, username) pairs.
 * Each job ends by handing its result, together with the views it was given, to a runnable on the
 * main thread. Checked exceptions escape unwrapped through rethrow.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.veyra.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CircleRequestTask implements Function0 {
    public final int kind;
    /**
     * Slot roles: for kind 0 they are name, description, reason, token, MainActivity, Button and
     * AlertDialog; for 1 activity, BooleanBox, BitmapHolder, EditText, ViewGroup,
     * BottomSheetDialog and TopicSelectListener; otherwise query, token, activity, ViewGroup,
     * TextView, BottomSheetDialog and a Function1.
     */
    public final Object first;
    public final Serializable second;
    public final Object third;
    public final Object fourth;
    /**
     * Activity, View and Dialog all implement KeyEvent.Callback, so these slots can hold a
     * MainActivity, Button, ViewGroup, TextView or BottomSheetDialog.
     */
    public final KeyEvent.Callback host;
    public final KeyEvent.Callback owner;
    public final Object dialog;

    public CircleRequestTask(Object first, Serializable second, Object third, Object fourth, KeyEvent.Callback host, KeyEvent.Callback owner, Object dialog, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.host = host;
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Casts the slots for the chosen kind first, so a slot of the wrong type throws
     * ClassCastException before any request is sent.
     */
    @Override
    public final Object invoke() {
        try {
            JSONArray topicArray;
            Unit unitValue = Unit.INSTANCE;
            switch (this.kind) {
                case 0:
                    String name = (String) this.first;
                    String description = (String) this.second;
                    String reason = (String) this.third;
                    String token = (String) this.fourth;
                    MainActivity mainActivity = (MainActivity) this.host;
                    Button button = (Button) this.owner;
                    AlertDialog alertDialog = (AlertDialog) this.dialog;
                    // A null token throws here, before the request body is built.
                    Intrinsics.checkNotNullParameter(token, "token");
                    JSONObject requestBody = new JSONObject();
                    requestBody.put("name", name);
                    requestBody.put("description", description);
                    requestBody.put("reason", reason);
                    // Name, description and reason go to /api/circles/apply as one JSON body.
                    ApiResponse postJson = VeyraApi.postJson("/api/circles/apply", token, requestBody);
                    mainActivity.runOnUiThread(new SubmitResultRunnable(button, mainActivity, postJson, alertDialog, 1));
                    return unitValue;
                case 1:
                    AppCompatActivity appCompatActivity = (AppCompatActivity) this.first;
                    BooleanBox booleanBox = (BooleanBox) this.second;
                    BitmapHolder serializableHolder = (BitmapHolder) this.third;
                    EditText editText = (EditText) this.fourth;
                    ViewGroup viewGroup = (ViewGroup) this.host;
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.owner;
                    TopicSelectListener topicSelectListener = (TopicSelectListener) this.dialog;
                    ApiResponse topics = VeyraApi.INSTANCE.getTopics(50);
                    // Prefers the "list" array and falls back to "topics" when list is absent or
                    // not an array; if data is null both are null and the topic list stays empty.
                    JSONArray listArray = topics.data != null ? topics.data.optJSONArray("list") : null;
                    if (listArray == null) {
                        JSONObject topicsData = topics.data;
                        topicArray = topicsData != null ? topicsData.optJSONArray("topics") : null;
                    } else {
                        topicArray = listArray;
                    }
                    ArrayList topicList = new ArrayList();
                    if (topicArray != null) {
                        int length = topicArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject topic = topicArray.optJSONObject(i);
                            if (topic != null) {
                                // Entries that are not objects or whose name is missing or empty
                                // are skipped, and a missing post_count counts as 0, so
                                // [{"name":"art","post_count":4},{"name":""}] yields only ("art",
                                // 4).
                                String topicName = topic.optString("name", "");
                                Intrinsics.checkNotNull(topicName);
                                if (topicName.length() > 0) {
                                    Integer postCount = topic.optInt("post_count", 0);
                                    topicList.add(new ObjectPair(topicName, postCount));
                                }
                            }
                        }
                    }
                    // Posted through a main-looper Handler, so the sheet is updated on the main
                    // thread even when the list is empty.
                    new Handler(Looper.getMainLooper()).post(new TopicSheetUpdater(appCompatActivity, booleanBox, serializableHolder, topicList, editText, viewGroup, bottomSheetDialog, topicSelectListener));
                    return unitValue;
                default:
                    final String query = (String) this.first;
                    final String searchToken = (String) this.second;
                    final AppCompatActivity searchActivity = (AppCompatActivity) this.third;
                    final ViewGroup resultGroup = (ViewGroup) this.fourth;
                    final TextView textView = (TextView) this.host;
                    final BottomSheetDialog sheetDialog = (BottomSheetDialog) this.owner;
                    final Function1 onSelect = (Function1) this.dialog;
                    // An empty query returns before any request and posts no update, so the sheet
                    // keeps what it showed; a null query throws NullPointerException here.
                    if (query.length() == 0) {
                        return unitValue;
                    }
                    // Only the first page of matches is requested.
                    JSONObject searchData = VeyraApi.searchUsers(1, query, searchToken).data;
                    JSONArray userArray = searchData != null ? searchData.optJSONArray("list") : null;
                    ArrayList users = new ArrayList();
                    if (userArray != null) {
                        int userCount = userArray.length();
                        for (int i = 0; i < userCount; i++) {
                            JSONObject user = userArray.optJSONObject(i);
                            if (user != null) {
                                String username = user.optString("username", "");
                                Intrinsics.checkNotNull(username);
                                // Users without a username are skipped, and an empty nickname
                                // falls back to the username, so {"username":"ann","nickname":""}
                                // becomes ("ann", "ann").
                                if (username.length() != 0) {
                                    String nickname = user.optString("nickname", "");
                                    if (nickname.length() == 0) {
                                        nickname = username;
                                    }
                                    users.add(new ObjectPair(nickname, username));
                                }
                            }
                        }
                    }
                    // Results reach the UI through the activity slot's runOnUiThread, along with
                    // the result group, text view, sheet and selection callback.
                    searchActivity.runOnUiThread(new UserSheetUpdater(searchActivity, resultGroup, users, textView, sheetDialog, onSelect));
                    return unitValue;
            }
        } catch (Throwable thrown) {
            // Any throw inside a job ends invoke before that job's UI update is posted, and the
            // throwable propagates unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails; the RuntimeException return
        // type lets the caller write throw rethrow(...).
        throw (T) thrown;
    }
}
