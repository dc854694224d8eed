package unnamed;

import com.example.veyra.AgentChatActivity;
import com.example.veyra.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Next page of a list, run on a background thread: kind 0 search circles, 1 search posts (both
 * for the current query, handed to SearchResultAppender), 2 older agent chat messages.
 */
public final class LoadMoreTask implements Function0 {
    public final Object activity;
    public final int page;
    public final int kind;

    public LoadMoreTask(SearchActivity activity, int page, int kind) {
        this.activity = activity;
        this.page = page;
        this.kind = kind;
    }

    public LoadMoreTask(AgentChatActivity activity, int page) {
        this.activity = activity;
        this.page = page;
        this.kind = 2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                SearchActivity activity = (SearchActivity) this.activity;
                ApiResponse response = VeyraApi.getCircles(this.page, 10, activity.currentQuery, null);
                activity.runOnUiThread(new SearchResultAppender(activity, response, this.page, 0));
                break;
            }
            case 1: {
                SearchActivity activity = (SearchActivity) this.activity;
                ApiResponse response = VeyraApi.INSTANCE.searchPosts(this.page, activity.currentQuery);
                activity.runOnUiThread(new SearchResultAppender(activity, response, this.page, 2));
                break;
            }
            default:
                // Loads the messages before the ones already shown (offset = messages loaded).
                new ActionDispatcher(this.activity, 0).invoke();
        }
        return Unit.INSTANCE;
    }
}
