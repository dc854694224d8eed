/*
 * Runs one of five MainActivity jobs, selected by mode. Modes 0 to 3 each make synchronous API
 * calls with the token and pass their results to a UI task through runOnUiThread: private agents,
 * unread chat count, QQ binding status, and follow and post counts. Mode 4, which the two-argument
 * constructor fixes, compares the token with the activity's lastToken and reloads the community
 * only when they differ.
 */
package unnamed;

import android.app.Activity;

import com.example.veyra.MainActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MainActivityTask2 implements Function0 {
    public final int mode;
    public final MainActivity activity;
    public final String token;

    /**
     * This constructor always selects mode 4; the three-argument constructor at the end selects a
     * request mode.
     */
    public MainActivityTask2(MainActivity mainActivity, String token) {
        this.mode = 4;
        this.activity = mainActivity;
        this.token = token;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        JSONArray foundArray;
        int mode = this.mode;
        String newToken = null;
        boolean flag = true;
        MainActivity mainActivity = this.activity;
        String token = this.token;
        Unit unitValue = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                int defaultTab = MainActivity.DEFAULT_TAB;
                VeyraApi veyraApi = VeyraApi.INSTANCE;
                ApiResponse response = VeyraApi.getRequest("/api/agents/private", token);
                JSONObject data = response.data;
                // Agents come from data.list, else data.data, else the top-level dataArray. A
                // response with no data object goes straight to dataArray, which may be null and
                // then leaves the list empty.
                JSONArray agents = (data == null || (foundArray = data.optJSONArray("list")) == null) ? (data == null || (foundArray = data.optJSONArray("data")) == null) ? response.dataArray : foundArray : foundArray;
                ArrayList agentList = new ArrayList();
                if (agents != null) {
                    int length = agents.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject agent = agents.optJSONObject(i);
                        // Elements that are not objects are skipped, so agentList can be shorter
                        // than the array.
                        if (agent != null) {
                            agentList.add(agent);
                        }
                    }
                }
                mainActivity.runOnUiThread(new UiTaskRunnable(28, mainActivity, agentList));
                return unitValue;
            }
            case 1: {
                int defaultTab = MainActivity.DEFAULT_TAB;
                VeyraApi veyraApi = VeyraApi.INSTANCE;
                mainActivity.runOnUiThread(new ProfileUpdateTask(VeyraApi.getRequest("/api/chat/unread", token), mainActivity));
                return unitValue;
            }
            case 2: {
                int defaultTab = MainActivity.DEFAULT_TAB;
                VeyraApi veyraApi = VeyraApi.INSTANCE;
                ApiResponse response = VeyraApi.getRequest("/api/user/qq/status", token);
                // flag stays true unless the request fails or data explicitly has bound false; a
                // success without data, or without a bound key, counts as bound.
                if (response.isSuccess()) {
                    JSONObject data = response.data;
                    if (data != null && !data.optBoolean("bound", true)) {
                        flag = false;
                    }
                } else {
                    flag = false;
                }
                mainActivity.runOnUiThread(new ActivityUpdateTask(2, mainActivity, token, flag));
                return unitValue;
            }
            case 3: {
                int defaultTab = MainActivity.DEFAULT_TAB;
                VeyraApi veyraApi = VeyraApi.INSTANCE;
                ApiResponse following = VeyraApi.getRequest("/api/user/following", token);
                ApiResponse followers = VeyraApi.getRequest("/api/user/followers", token);
                // The three requests run one after another on this thread, and all three responses
                // reach the UI task together.
                ApiResponse posts = VeyraApi.getUserPosts(1, 1, token);
                Activity hostActivity = this.activity;
                hostActivity.runOnUiThread(new UiUpdateTask2(hostActivity, following, followers, posts, 6));
                return unitValue;
            }
            default:
                // With lastToken null and token T, the first call reloads and stores T. A second
                // call with T matches, stores null and skips the reload, so a third call with T
                // reloads again. A null token with a null lastToken never reloads.
                if (Intrinsics.areEqual(mainActivity.lastToken, token)) {
                    flag = false;
                }
                if (!Intrinsics.areEqual(mainActivity.lastToken, token)) {
                    newToken = token;
                }
                mainActivity.lastToken = newToken;
                if (flag) {
                    // loadCommunity is called directly, not through runOnUiThread, so it runs on
                    // whatever thread invokes this task.
                    mainActivity.loadCommunity(false);
                }
                return unitValue;
        }
    }

    public MainActivityTask2(String token, MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.token = token;
        this.activity = mainActivity;
    }
}
