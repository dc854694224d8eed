/*
 * Receives a user JSONObject, an int and a boolean. When a login token is stored, it starts a
 * UserActionTask in the background with those values, the token and the activity; otherwise it
 * shows a toast. It always returns Unit.INSTANCE.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.example.veyra.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.json.JSONObject;

public final class SearchRequestCallback implements Function3 {
    public final SearchActivity activity;

    public SearchRequestCallback(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments of other types throw ClassCastException, and a null Integer or Boolean throws
        // NullPointerException on unboxing.
        JSONObject jSONObject = (JSONObject) obj;
        int intValue = ((Integer) obj2).intValue();
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkParameterNotNull(jSONObject, "u");
        SharedPreferences sharedPreferences = AppUtils.prefs;
        // Throws if AppUtils.prefs was never initialized.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
        }
        String string = sharedPreferences.getString("token", null);
        SearchActivity searchActivity = this.activity;
        if (string == null || StringUtils.isBlank(string)) {
            Toast.makeText(searchActivity, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            Intrinsics.runInBackground(31, null, new UserActionTask(jSONObject, booleanValue, string, searchActivity, intValue, 1));
        }
        return Unit.INSTANCE;
    }
}
