/*
 * Builds a bottom sheet for picking or creating a topic tag. showTopicSheet inflates the sheet,
 * makes the sheet container transparent, wires the close button, and attaches a SearchTextWatcher
 * that receives the shared tag holder, the list container, the empty label, a main-looper handler,
 * the login token and the caller's listener. renderTopics redraws the list from the tag pairs in
 * that holder. It filters them by prefix, adds a create row when no filtered tag passes
 * StringMatcher.matches for the query, then adds one row per tag and a placeholder when no row was
 * added. addItemView inflates one row and hands its click to a ClickDispatcher with the dialog,
 * the listener and the row's target.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

abstract public class TopicSheets {
    public static void showTopicSheet(AppCompatActivity activity, Function1 listener) {
        View sheetView = LayoutInflater.from(activity).inflate(R.layout.sheet_mention, null);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(sheetView);
        Window window = dialog.getWindow();
        if (window != null) {
            // Making the Material sheet container transparent leaves the look to the inflated
            // layout; a missing window or container is simply skipped.
            View bs = window.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bs != null) bs.setBackgroundColor(Color.TRANSPARENT);
        }

        EditText  etSearch = sheetView.findViewById(R.id.sheetSearch);
        ViewGroup lList    = sheetView.findViewById(R.id.sheetList);
        TextView  tvEmpty  = sheetView.findViewById(R.id.sheetEmpty);
        sheetView.findViewById(R.id.sheetClose).setOnClickListener(v -> dialog.dismiss());

        Handler handler = new Handler(Looper.getMainLooper());
        // sTags starts empty; renderTopics reads its value as a List of ObjectPair whose first is
        // the String tag and whose second is a Number count, so whatever fills it must store that
        // shape.
        BitmapHolder sTags = new BitmapHolder();
        SharedPreferences prefs = AppUtils.prefs;
        // AppUtils.prefs must be initialised before the sheet opens, or this call fails instead of
        // showing the sheet.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String str = prefs.getString("token", null);
        // A missing token is passed on as an empty string, and the sheet still opens.
        String sToken = str != null ? str : "";
        etSearch.addTextChangedListener(new SearchTextWatcher(sTags, lList, tvEmpty, handler, sToken, activity, dialog, listener));
        dialog.show();
    }

    public static final void addItemView(AppCompatActivity activity, ViewGroup lList, BottomSheetDialog dialog, TopicSelectListener listener, String name, String count, String target) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_sheet_topic, lList, false);
        ((TextView) itemView.findViewById(R.id.sheetItemMain)).setText(name);
        ((TextView) itemView.findViewById(R.id.sheetItemSub)).setText(count);
        // The row shows name and count, but its click is built with target, which is the bare
        // query or tag without the # prefix.
        itemView.setOnClickListener(new ClickDispatcher(dialog, listener, target, 9));
        lList.addView(itemView);
    }

    public static final void renderTopics(ViewGroup lList, BitmapHolder sTags, AppCompatActivity activity, BottomSheetDialog dialog, TopicSelectListener listener, BooleanBox bLoading, String filter) {
        // Every call clears and rebuilds the whole list.
        lList.removeAllViews();
        List<ObjectPair> raw = (List) sTags.value;
        // The filter is trimmed first, so " ab " filters by "ab", and a blank filter shows every
        // tag unfiltered.
        String q = StringUtils.trim(filter).toString();
        List<ObjectPair> filtered;
        if (q.length() == 0) {
            filtered = raw;
        } else {
            Iterable source = raw;
            Collection matches = new ArrayList();
            for (Object element : source) {
                ObjectPair it = (ObjectPair) element;
                if (StringUtils.startsWith((CharSequence) it.first, q, true)) {
                    matches.add(element);
                }
            }
            filtered = (List) matches;
        }
        // offer to create the topic when no listed topic matches the query exactly
        boolean notExact;
        if (q.length() > 0) {
            Iterable candidates = filtered;
            notExact = true;
            // The empty check only skips the loop; with an empty filtered list notExact stays
            // true, so query "cat" against only "dog" yields a single create row.
            if (!(candidates instanceof Collection) || !((Collection<?>) candidates).isEmpty()) {
                for (Object element : candidates) {
                    ObjectPair it = (ObjectPair) element;
                    if (StringMatcher.matches((String) it.first, q)) {
                        notExact = false;
                        break;
                    }
                }
            }
        } else {
            notExact = false;
        }
        if (notExact) {
            // The create row shows "#" followed by the query, and its target is the bare query.
            addItemView(activity, lList, dialog, listener, "#" + q, "创建话题", q);
        }
        for (ObjectPair item : filtered) {
            String tag = (String) item.first;
            int count = ((Number) item.second).intValue();
            // The count becomes the sub text with a 帖 suffix, so 12 gives "12帖", while the target
            // stays the bare tag.
            addItemView(activity, lList, dialog, listener, JsonArrayUtil.concat("#", tag), count + "帖", tag);
        }

        // The placeholder appears only when no row at all was added; bLoading.flag chooses between
        // the loading text and the no-topics text.
        if (filtered.isEmpty() && !notExact) {
            TextView empty = new TextView(activity);
            empty.setText(bLoading.flag ? "加载中…" : "暂无话题");
            empty.setGravity(17);
            empty.setPadding(0, 60, 0, 60);
            empty.setTextSize(13f);
            empty.setTextColor(-10853262);
            lList.addView(empty);
        }
    }
}
