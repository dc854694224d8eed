/*
 * Kotlin one-argument function that opens ChatActivity from the stored activity. It passes the
 * stored user id and the invoked argument as the nickname extra, then returns Unit.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.example.veyra.ChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatStarter implements Function1 {
    public final Activity activity;
    public final int userId;

    public ChatStarter(Activity activity, int userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object nickname) {
        // The argument is cast to String, so passing any other type fails here with
        // ClassCastException.
        String title = (String) nickname;
        RuntimeChecks.checkNotNullParameter(title, "title");
        this.activity.startActivity(new Intent(this.activity, ChatActivity.class)
                .putExtra("user_id", this.userId)
                .putExtra("nickname", title));
        return Unit.INSTANCE;
    }
}
