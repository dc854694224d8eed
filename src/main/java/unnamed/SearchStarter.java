/*
 * Starts a search when run. It clears the result container and shows the status text with a
 * searching message. It then launches a CircleRequestTask of kind 2 through
 * Intrinsics.runInBackground. The query, keyword, activity, bottom sheet and callback are passed
 * along unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function1;

public final class SearchStarter implements Runnable {
    public final AppCompatActivity activity;
    public final ViewGroup container;
    public final String keyword;
    public final String query;
    public final BottomSheetDialog sheet;
    public final TextView statusText;
    public final Function1 callback;

    public SearchStarter(String str, ViewGroup viewGroup, TextView textView, String str2, AppCompatActivity appCompatActivity, BottomSheetDialog bottomSheetDialog, Function1 function1) {
        this.query = str;
        this.container = viewGroup;
        this.statusText = textView;
        this.keyword = str2;
        this.activity = appCompatActivity;
        this.sheet = bottomSheetDialog;
        this.callback = function1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewGroup viewGroup = this.container;
        // Old results are cleared first, so only the status text is visible while the new search
        // runs.
        viewGroup.removeAllViews();
        TextView textView = this.statusText;
        textView.setVisibility(View.VISIBLE);
        textView.setText("搜索中…");
        // The container and status text just reset here are the same views passed to the task.
        Intrinsics.runInBackground(31, null, new CircleRequestTask(this.query, this.keyword, this.activity, viewGroup, textView, this.sheet, this.callback, 2));
    }
}
