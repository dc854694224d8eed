/*
 * On a long press, looks up the sticker at this adapter position and, if it has a positive id,
 * shows a delete confirmation dialog. Confirming runs an AuthedDialogClickListener with that id;
 * cancelling just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.example.veyra.StickerGridAdapter;

import org.json.JSONObject;

public final class StickerLongClickListener implements View.OnLongClickListener {
    public final StickerGridAdapter adapter;
    public final int position;

    public StickerLongClickListener(StickerGridAdapter stickerGridAdapter, int i) {
        this.adapter = stickerGridAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int intValue;
        // The stickers list is read at position minus one; a null result means no dialog is shown.
        JSONObject jSONObject = ListUtils.getOrNull(this.adapter.stickers, this.position - 1);
        // The "id" key is used first, then "sticker_id", then 0; for example, {"sticker_id":7}
        // gives 7, and an id of zero or below shows nothing.
        if (jSONObject != null && (intValue = jSONObject.optInt("id", jSONObject.optInt("sticker_id", 0))) > 0) {
            new AlertDialog.Builder(this.adapter.activity).setMessage("删除这个表情包?").setPositiveButton("删除", new AuthedDialogClickListener(intValue, this.adapter, 0)).setNegativeButton("取消", null).show();
            return true;
        }
        // Returns true on both paths, so the long press is always consumed, even when no dialog
        // appears.
        return true;
    }
}
