package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function1;

/**
 * The search field of the @ sheet: each edit replaces the search still waiting in pending, so the
 * users are searched once typing pauses.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final BitmapHolder pending;
    public final ViewGroup list;
    public final TextView empty;
    public final Handler handler;
    public final String token;
    public final AppCompatActivity activity;
    public final BottomSheetDialog dialog;
    public final Function1 listener;

    public SearchTextWatcher(BitmapHolder pending, ViewGroup list, TextView empty, Handler handler, String token,
            AppCompatActivity activity, BottomSheetDialog dialog, Function1 listener) {
        this.pending = pending;
        this.list = list;
        this.empty = empty;
        this.handler = handler;
        this.token = token;
        this.activity = activity;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (pending.value != null) handler.removeCallbacks((Runnable) pending.value);
        String query = StringUtils.trim(String.valueOf(editable)).toString();
        Runnable search = () -> ThreadsKt.thread(true, false, null, null, -1, new CircleRequestTask(query, token, activity, list, empty, dialog, listener, 2));
        pending.value = search;
        handler.postDelayed(search, 300L);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
