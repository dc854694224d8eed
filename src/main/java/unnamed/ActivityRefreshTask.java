/*
 * Toggles the follow state of one circle from a list row. invoke sends the opposite of the row's
 * current state through VeyraApi.setCircleFollow, then passes the response, the row's JSON item
 * and its adapter position to a ResponseHandler run on the activity's UI thread. Variant 0 means a
 * MainActivity host with handler variant 4; any other value means a SearchActivity host with
 * handler variant 7.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.example.veyra.MainActivity;
import com.example.veyra.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class ActivityRefreshTask implements Function0
{
    /**
     * Must match the activity's real class, because invoke casts the activity by this value and a
     * mismatch throws ClassCastException.
     */
    public final int variant;
    public final int circleId;
    public final boolean following;
    public final String token;
    public final AppCompatActivity activity;
    public final JSONObject item;
    public final int adapterPosition;
    
    public ActivityRefreshTask(final int circleId, final boolean following, final String token, final AppCompatActivity activity, final JSONObject item, final int adapterPosition, final int variant) {
        this.variant = variant;
        this.circleId = circleId;
        this.following = following;
        this.token = token;
        this.activity = activity;
        this.item = item;
        this.adapterPosition = adapterPosition;
    }
    
    @Override
    public final Object invoke() {
        final int variant = this.variant;
        final Unit unit = Unit.INSTANCE;
        final AppCompatActivity activity = this.activity;
        final String token = this.token;
        final boolean following = this.following;
        final int circleId = this.circleId;
        switch (variant) {
            case 0: {
                final MainActivity mainActivity = (MainActivity)activity;
                final VeyraApi api = VeyraApi.INSTANCE;
                // The request runs on whatever thread calls invoke, and only the response handling
                // moves to the UI thread; for example following=true sends false, an unfollow.
                final ApiResponse circleFollow = VeyraApi.setCircleFollow(circleId, token, !following);
                mainActivity.runOnUiThread(new ResponseHandler(circleFollow, this.item, mainActivity, this.adapterPosition, 4));
                return unit;
            }
            default: {
                final SearchActivity searchActivity = (SearchActivity)activity;
                final VeyraApi api = VeyraApi.INSTANCE;
                final ApiResponse circleFollow = VeyraApi.setCircleFollow(circleId, token, !following);
                searchActivity.runOnUiThread(new ResponseHandler(circleFollow, this.item, searchActivity, this.adapterPosition, 7));
                return unit;
            }
        }
    }
}
