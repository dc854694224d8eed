package unnamed;

import android.view.View;

import com.example.veyra.PostDetailActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Items of the post screen's "+" sheet: 0 opens the sticker panel and loads the stickers, 1 picks
 * images for a floor (ActivityResultHandler[2]).
 */
public final class PlusSheetListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final PostDetailActivity activity;
    public final int kind;

    public PlusSheetListener(BottomSheetDialog dialog, PostDetailActivity activity, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        PostDetailActivity activity = this.activity;
        if (this.kind == 0) {
            activity.isStickerPanelVisible = true;
            activity.stickerPanel.setVisibility(View.VISIBLE);
            activity.stickerAdapter.loadStickers();
        } else {
            activity.pickImagesLauncher.launch("image/*");
        }
    }
}
