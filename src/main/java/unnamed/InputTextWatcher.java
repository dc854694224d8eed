/*
 * TextWatcher shared by three screens, where the mode decides which callback does work and which
 * host fields it reads. The first constructor serves modes 0 and 1. The second fixes mode 2, keeps
 * what TopicSheets.renderTopics needs, and passes the activity as both host and activity. Mode 0
 * checks the finished chat text for a trailing @ and builds the mention dialog from the chat's
 * member pairs, mode 1 toggles the clear button as the text changes, and mode 2 redraws the topic
 * list.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.veyra.GroupChatActivity;
import com.example.veyra.SearchActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 drives the mention picker on a GroupChatActivity; mode 1 drives the clear button on a
 * SearchActivity. A host of the wrong type throws ClassCastException.
 * Mode 2 re-renders the topic list after every edit, filtered by the field's current text.
 */
public final class InputTextWatcher implements TextWatcher {
    public final int mode;
    public final AppCompatActivity host;
    public final ViewGroup container;
    public final BitmapHolder holder;
    public final AppCompatActivity activity;
    public final BottomSheetDialog dialog;
    public final TopicSelectListener listener;
    public final BooleanBox flag;

    /**
     * Keeps only the host; container, holder, dialog, listener and flag stay null, so this
     * constructor suits only modes that never read them.
     */
    public InputTextWatcher(AppCompatActivity appCompatActivity, int i) {
        this.mode = i;
        this.host = appCompatActivity;
        this.container = null;
        this.holder = null;
        this.activity = null;
        this.dialog = null;
        this.listener = null;
        this.flag = null;
    }

    public InputTextWatcher(ViewGroup container, BitmapHolder holder, AppCompatActivity activity, BottomSheetDialog dialog, TopicSelectListener listener, BooleanBox flag) {
        this.mode = 2;
        this.host = activity;
        this.container = container;
        this.holder = holder;
        this.activity = activity;
        this.dialog = dialog;
        this.listener = listener;
        this.flag = flag;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0: {
                GroupChatActivity chat = (GroupChatActivity) host;
                // Nothing happens while chat.initialized is true or when there is no Editable; the
                // flag is set below just before the dialog opens, so edits made while it stays set
                // open no second picker.
                if (!(chat.initialized || editable == null)) {
                    String text = editable.toString();
                    // Open the mention picker when "@" is typed at the start or after a space
                    if (text != null && StringMatcher.endsWith(text, "@", false)) {
                        // Only the end of the whole text is tested, not the cursor position: "hi
                        // @" has a space before the @ and opens the picker, "a@" does not, and "@"
                        // alone passes through the length check.
                        char charAt = text.length() >= 2 ? text.charAt(text.length() - 2) : ' ';
                        if (charAt == ' ' || text.length() == 1) {
                            ArrayList members = chat.pendingList;
                            // With no members loaded, only a toast is shown and the flag stays
                            // false, so the next trailing @ tries again.
                            if (members.isEmpty()) {
                                Toast.makeText(chat, (CharSequence) "暂未获取到成员列表", Toast.LENGTH_SHORT).show();
                                break;
                            } else {
                                chat.initialized = true;
                                // labels and ids are filled in step, so one dialog position
                                // indexes both: position 0 is the everyone entry with id "0", and
                                // a member pair (5, "A") adds "@A" with id "5".
                                ArrayList labels = CollectionsKt.arrayListOf(new String[]{"@全体成员"});
                                ArrayList ids = CollectionsKt.arrayListOf(new String[]{"0"});
                                for (Object item : members) {
                                    ObjectPair pair = (ObjectPair) item;
                                    int intValue = ((Number) pair.first).intValue();
                                    String name = (String) pair.second;
                                    labels.add("@" + name);
                                    ids.add(String.valueOf(intValue));
                                }
                                DialogClickHandler clickHandler = new DialogClickHandler(chat, labels, ids);
                                MentionDismissListener dismissListener = new MentionDismissListener(chat, 0);
                                AlertDialog.Builder builder = new AlertDialog.Builder(chat);
                                builder.setTitle((CharSequence) "选择要提醒的成员");
                                builder.setItems((CharSequence[]) labels.toArray(new String[0]), clickHandler);
                                builder.setNegativeButton((CharSequence) "取消", null);
                                builder.setOnDismissListener(dismissListener).show();
                                break;
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                String keyword;
                // A null Editable or null text gives an empty keyword, which still triggers a
                // render.
                if (editable == null || (keyword = editable.toString()) == null) {
                    keyword = "";
                }
                TopicSheets.renderTopics(this.container, this.holder, this.activity, this.dialog, this.listener, this.flag, keyword);
                return;
            }
            default: return;
        }
    }

    private final void onTextChangedLogHook(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Nothing happens before or during a change in mode 2; rendering uses only the final text in
     * afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int mode = this.mode;
    }

    private final void onTextChangedHook(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onBeforeTextHook(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onAfterTextHook(Editable editable) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Modes 0 and 2 ignore this callback; their work is in afterTextChanged.
        switch (mode) {
            case 0: {
                return;
            }
            case 1: {
                SearchActivity search = (SearchActivity) host;
                View view = search.searchClear;
                // A null searchClear means the lateinit view was never assigned, which throws
                // below.
                if (view != null) {
                    // The clear button shows only while there is text.
                    view.setVisibility(!(charSequence == null || charSequence.length() == 0) ? View.VISIBLE : View.GONE);
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("searchClear");
                    // If Intrinsics.throwUninitializedPropertyAccessException returns, throw null
                    // raises a NullPointerException.
                    throw null;
                }
            }
            default: return;
        }
    }
}
