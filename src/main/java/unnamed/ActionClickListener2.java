package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.example.veyra.HomeFeedFragment;
import com.example.veyra.LoginActivity;
import com.example.veyra.MainActivity;
import com.example.veyra.NotificationFragment;
import com.example.veyra.VideoPlayerActivity;

import kotlin.jvm.functions.Function0;

/**
 * Click listener shared by several screens; kind picks the action and target is what it acts on.
 * 2: home feed status text (log in, go to the community page, or retry, by the shown state);
 * 4: a filter chip runs its Function0;
 * 6: an item of the message action popup closes the popup and runs its action;
 * 7: the notification list's status text reloads the list;
 * 8: a tip quick-amount button copies its label into the amount input;
 * 13: the video player's back button.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                HomeFeedFragment fragment = (HomeFeedFragment) this.target;
                FragmentActivity activity = fragment.getActivity();
                switch (fragment.state) {
                    case NOT_LOGGED_IN:
                        if (activity != null) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        }
                        return;
                    case EMPTY:
                        if (activity instanceof MainActivity) {
                            MainActivity main = (MainActivity) activity;
                            main.showPage(main.pageCommunity);
                        }
                        return;
                    case ERROR:
                        HomeFeedFragment.loadFeed(fragment, 3);
                        return;
                    default:
                        return;
                }
            }
            case 4:
                ((Function0) this.target).invoke();
                return;
            case 6: {
                PopupWindow popup = MiscUtils.currentPopup;
                if (popup != null) popup.dismiss();
                MiscUtils.currentPopup = null;
                ((LabeledAction) this.target).action.invoke();
                return;
            }
            case 7:
                ((NotificationFragment) this.target).loadNotifications(true);
                return;
            case 8: {
                EditText input = (EditText) this.target;
                input.setText(((TextView) view).getText());
                input.setSelection(input.getText().length());
                return;
            }
            case 13:
                ((VideoPlayerActivity) this.target).finish();
                return;
            default:
                return;
        }
    }
}
