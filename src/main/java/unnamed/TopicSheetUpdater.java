package unnamed;

import android.widget.EditText;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/** On the main thread: stores the loaded topics, ends the loading state and redraws the topic sheet for the typed filter. */
public final class TopicSheetUpdater implements Runnable {
    public final AppCompatActivity activity;
    public final BooleanBox loading;
    public final BitmapHolder topics;
    public final ArrayList loaded;
    public final EditText search;
    public final ViewGroup list;
    public final BottomSheetDialog dialog;
    public final TopicSelectListener listener;

    public TopicSheetUpdater(AppCompatActivity activity, BooleanBox loading, BitmapHolder topics, ArrayList loaded, EditText search,
            ViewGroup list, BottomSheetDialog dialog, TopicSelectListener listener) {
        this.activity = activity;
        this.loading = loading;
        this.topics = topics;
        this.loaded = loaded;
        this.search = search;
        this.list = list;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void run() {
        topics.value = loaded;
        loading.flag = false;
        TopicSheets.renderTopics(list, topics, activity, dialog, listener, loading, search.getText().toString());
    }
}
