package unnamed;

import com.example.veyra.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Fetches the next page of a profile tab (posts, favorites, likes) and hands it to PageLoadTask on the UI thread. */
public final class FeedPageTask implements Function0 {
    public final MainActivity activity;
    public final int tab;
    public final int page;
    public final String token;

    public FeedPageTask(MainActivity activity, int tab, int page, String token) {
        this.activity = activity;
        this.tab = tab;
        this.page = page;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        ApiResponse response = MainActivity.fetchFeedPage(this.tab, this.page, this.token);
        this.activity.runOnUiThread(new PageLoadTask(this.activity, this.tab, response, this.page));
        return Unit.INSTANCE;
    }
}
