package unnamed;

import com.example.veyra.MainActivity;
import com.lookingpet.www.sl.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind 0: FloatingNavBar's item listener; the item id picks the page (首页 home, 消息 messages,
 * 发现 discover, 我的 profile) and the selection is always allowed. kind 1: the start-up update
 * check's result, an UpdateInfo, shown in the update dialog.
 */
public final class MainNavListener implements Function1 {
    public final MainActivity activity;
    public final int kind;

    public MainNavListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int id = (Integer) arg;
                if (id == R.id.nav_home) {
                    activity.showPage(activity.pageHome);
                } else if (id == R.id.nav_community) {
                    activity.showPage(activity.pageMessage);
                } else if (id == R.id.nav_discover) {
                    activity.showPage(activity.pageDiscover);
                    // The discover lists load on the first visit; pull to refresh reloads them.
                    activity.refreshProfile(false, null);
                } else if (id == R.id.nav_profile) {
                    activity.showPage(activity.pageProfile);
                }
                return Boolean.TRUE;
            }
            default:
                MiscUtils.showUpdateDialog(activity, (UpdateInfo) arg);
                return Unit.INSTANCE;
        }
    }
}
