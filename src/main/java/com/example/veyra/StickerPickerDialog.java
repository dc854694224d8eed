package com.example.veyra;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Bottom sheet with the user's sticker grid (four columns). Picking a sticker closes the sheet and
 * hands its URL to onPick; adding one runs onAdd.
 */
public final class StickerPickerDialog extends BottomSheetDialog {
    public final StickerGridAdapter adapter;

    public StickerPickerDialog(Context context, Function0 onAdd, Function1 onPick) {
        super(context);
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        this.adapter = new StickerGridAdapter((Activity) base, onAdd, url -> {
            dismiss();
            onPick.invoke(url);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView grid = new RecyclerView(getContext());
        grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        grid.setAdapter(this.adapter);
        setContentView(grid);
        this.adapter.loadStickers();
    }
}
