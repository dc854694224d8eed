package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.example.veyra.HomeFeedFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * kind 0: the fragment's tab, from its "tab_ordinal" argument (HOT when absent).
 * kind 1: loads the hottest circles for the HOT tab's header and hands them to UiTaskRunnable[24].
 */
public final class HomeFeedSupplier implements Function0 {
    public final HomeFeedFragment fragment;
    public final int kind;

    public HomeFeedSupplier(HomeFeedFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Bundle args = this.fragment.getArguments();
                return FeedType.values()[args != null ? args.getInt("tab_ordinal", 0) : 0];
            }
            default: {
                SharedPreferences prefs = AppUtils.prefs;
                String token = prefs.getString("token", null);
                ApiResponse response = VeyraApi.getRequest("/api/circles?page=1&page_size=10", token);
                ArrayList<JSONObject> items = new ArrayList<>();
                JSONArray list = response.data != null ? response.data.optJSONArray("list") : null;
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject circle = list.optJSONObject(i);
                        if (circle != null) {
                            items.add(circle);
                        }
                    }
                }
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new UiTaskRunnable(24, this.fragment, items));
                } else {
                    this.fragment.refreshing = false;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
