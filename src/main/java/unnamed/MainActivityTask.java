/*
 * A Function0 whose invoke runs one of several MainActivity jobs, chosen by taskId, and returns
 * Unit on every path. Cases 1 and 4 query VeyraApi and post their results through runOnUiThread,
 * and case 0 posts a runnable without a query. Cases 2 and 3 and the default case act on views or
 * activity state inside invoke itself. Any taskId outside 0 to 4 falls to the default case.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.veyra.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MainActivityTask implements Function0 {

    public final int taskId;

    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int taskId) {
        this.taskId = taskId;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.taskId;
        MainActivity mainActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                int defaultTab = MainActivity.DEFAULT_TAB;
                mainActivity.runOnUiThread(new MediaTaskRunnable(6));
                return unit;
            }
            case 1: {
                int defaultTab = MainActivity.DEFAULT_TAB;

                SharedPreferences sharedPreferences = AppUtils.prefs;
                // AppUtils.prefs must be initialized first; otherwise this throws before any query
                // is made.
                if (sharedPreferences == null) {
                    RuntimeChecks.throwUninitializedProperty("prefs");
                    throw null;
                }

                Set followedCircleIds = VeyraApi.getFollowedCircleIds(sharedPreferences.getString("token", null));
                // The fetched ids travel with the activity to a UiTaskRunnable on the UI thread.
                mainActivity.runOnUiThread(new UiTaskRunnable(27, mainActivity, followedCircleIds));

                return unit;
            }
            case 2: {
                int defaultTab = MainActivity.DEFAULT_TAB;
                // Shows a short toast telling the user the app is already on the latest version.
                Toast.makeText(mainActivity, "已是最新版本", Toast.LENGTH_SHORT).show();
                return unit;
            }
            case 3: {
                int defaultTab = MainActivity.DEFAULT_TAB;
                ((SwipeRefreshLayout) mainActivity.findViewById(com.lookingpet.www.sl.R.id.discoverRefresh)).setRefreshing(false);
                return unit;
            }
            case 4: {
                int defaultTab = MainActivity.DEFAULT_TAB;

                // Shows the newest announcement unless it was skipped today.
                // Each check below stops silently on missing data, an empty list, a missing first
                // item or an id of 0.
                JSONObject jSONObject = VeyraApi.getRequest("/api/announcements", null).data;
                if (jSONObject != null) {
                    JSONArray optJSONArray = jSONObject.optJSONArray("list");
                    if (optJSONArray != null && optJSONArray.length() != 0) {
                        JSONObject optJSONObject = optJSONArray.optJSONObject(0);
                        if (optJSONObject != null) {
                            int optInt = optJSONObject.optInt("id", 0);
                            if (optInt != 0) {
                                MainActivity activity = this.activity;

                                SharedPreferences sharedPreferences2 = activity.getSharedPreferences("ann", 0);
                                // Today's date in yyyy-MM-dd form is compared with the stored skip
                                // date, so a skip lasts one calendar day. For example, id 42
                                // skipped today stays hidden, but tomorrow the dates differ and it
                                // shows again.
                                String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                                int skipId = sharedPreferences2.getInt("skip_id", 0);
                                String skipDate = sharedPreferences2.getString("skip_date", "");

                                if (skipId == optInt && RuntimeChecks.areEqual(skipDate, format)) return unit;

                                // The announcement, its id, today's date and the preferences go to
                                // the UI-thread runnable with the activity.
                                activity.runOnUiThread(new MultiActionRunnable(activity, optJSONObject, sharedPreferences2, optInt, format));
                            }
                        }
                    }
                }
                return unit;
            }
            default:
                // Acts only while a token is held: it clears lastToken and then calls
                // loadCommunity(false). With no token, nothing happens.
                if (mainActivity.lastToken != null) {
                    mainActivity.lastToken = null;
                    mainActivity.loadCommunity(false);
                }
                return unit;
        }
    }
}
