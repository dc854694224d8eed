package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.veyra.ChatActivity;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.SearchActivity;

/**
 * The keyboard's action key on an input field: mode 0 sends in a ChatActivity, 1 in a
 * GroupChatActivity, 2 searches the typed keyword in the SearchActivity's current tab.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final AppCompatActivity activity;
    public final int mode;

    public EditorActionListener(AppCompatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (this.mode) {
            case 0:
                // 4 is IME_ACTION_SEND.
                if (actionId != 4) return false;
                ((ChatActivity) this.activity).sendInputText();
                return true;
            case 1:
                if (actionId != 4) return false;
                ((GroupChatActivity) this.activity).sendInputText();
                return true;
            default: {
                // 3 is IME_ACTION_SEARCH.
                if (actionId != 3) return false;
                SearchActivity search = (SearchActivity) this.activity;
                String query = StringUtils.trim(search.searchInput.getText().toString()).toString();
                if (query.length() == 0) return true;
                ((InputMethodManager) search.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                // A new keyword drops the results every tab had for the old one.
                search.currentQuery = query;
                search.circleLoaded = false;
                search.postLoaded = false;
                search.userLoaded = false;
                switch (search.currentTab) {
                    case CIRCLE:
                        search.showStatus("搜索中…");
                        BackgroundThread.start(31, null, new DispatchTask(16, query, search));
                        break;
                    case POST:
                        search.showStatus("搜索中…");
                        BackgroundThread.start(31, null, new ActionDispatcher(search, 11));
                        break;
                    default:
                        search.searchUsers(query);
                }
                return true;
            }
        }
    }
}
