package unnamed;

import com.example.veyra.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The result of the update check started from the profile page (kind 2): the UpdateInfo, shown in the update dialog. */
public final class MainActivityAction implements Function1 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object info) {
        MiscUtils.showUpdateDialog(this.activity, (UpdateInfo) info);
        return Unit.INSTANCE;
    }
}
