/*
 * Loads one of two recommendation lists from the API, chosen by kind, and hands the result to the
 * main activity. Kind 0 asks for up to 20 recommended groups, and any other kind asks for up to 10
 * recommended circles. Each gathers the JSON objects into a list. It then posts a
 * DiscoverListUpdater to the UI thread with that list, the shared counter and the done callback. A
 * list is posted even when nothing was loaded, in which case it is empty.
 */
package unnamed;

import com.example.veyra.MainActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RecommendTask implements Function0 {
    public final int kind;
    public final MainActivity activity;
    public final AtomicInteger counter;
    public final Function0 done;
    public final String token;

    public RecommendTask(String str, MainActivity mainActivity, AtomicInteger atomicInteger, Function0 function0, int i) {
        this.kind = i;
        this.token = str;
        this.activity = mainActivity;
        this.counter = atomicInteger;
        this.done = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        JSONArray jSONArray;
        switch (this.kind) {
            case 0:
                int i = MainActivity.DEFAULT_TAB;
                ArrayList arrayList = new ArrayList();
                String str = this.token;
                // A null or blank token skips the request entirely and leaves the list empty.
                if (str != null && !StringUtils.isBlank(str)) {
                    VeyraApi apiClient = VeyraApi.INSTANCE;
                    ApiResponse request = apiClient.getRequest("/api/groups/recommend?limit=20", this.token);
                    JSONObject jSONObject = request.data;
                    // Groups are read from data.list when it is present, otherwise from the
                    // response's top-level array.
                    if (jSONObject == null || (jSONArray = jSONObject.optJSONArray("list")) == null) {
                        jSONArray = request.dataArray;
                    }
                    if (jSONArray != null) {
                        int length = jSONArray.length();
                        for (int i2 = 0; i2 < length; i2++) {
                            JSONObject optJSONObject = jSONArray.optJSONObject(i2);
                            // Entries that are not JSON objects come back null from optJSONObject
                            // and are dropped.
                            if (optJSONObject != null) {
                                arrayList.add(optJSONObject);
                            }
                        }
                    }
                }
                MainActivity mainActivity = this.activity;
                mainActivity.runOnUiThread(new DiscoverListUpdater(mainActivity, this.counter, this.done, arrayList, 0));
                return Unit.INSTANCE;
            default:
                VeyraApi apiClient2 = VeyraApi.INSTANCE;
                ApiResponse request2 = apiClient2.getRequest("/api/circles/recommend?limit=10", this.token);
                // Circles are read only from a successful response that has a data object; any
                // other response yields no array and an empty list.
                JSONArray optJSONArray = (request2.isSuccess() && request2.data != null) ? request2.data.optJSONArray("list") : null;
                ArrayList arrayList2 = new ArrayList();
                if (optJSONArray != null) {
                    int length2 = optJSONArray.length();
                    for (int i4 = 0; i4 < length2; i4++) {
                        JSONObject optJSONObject2 = optJSONArray.optJSONObject(i4);
                        if (optJSONObject2 != null) {
                            arrayList2.add(optJSONObject2);
                        }
                    }
                }
                MainActivity mainActivity2 = this.activity;
                mainActivity2.runOnUiThread(new DiscoverListUpdater(mainActivity2, this.counter, this.done, arrayList2, 1));
                return Unit.INSTANCE;
        }
    }
}
