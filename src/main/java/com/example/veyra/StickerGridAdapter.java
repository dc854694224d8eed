package com.example.veyra;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AvatarUrls;
import unnamed.DispatchTask;
import unnamed.RuntimeHelpers;
import unnamed.StickerLongClickListener;

/**
 * The user's sticker grid: the first cell adds a sticker (onAdd), the others are the stickers
 * (tap: onPick with the URL; long press: delete). loadStickers fetches them (DispatchTask[17]).
 */
public final class StickerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final Function0 onAdd;
    public final Function1 onPick;
    public final ArrayList<JSONObject> stickers = new ArrayList<>();

    public StickerGridAdapter(Activity activity, Function0 onAdd, Function1 onPick) {
        this.activity = activity;
        this.onAdd = onAdd;
        this.onPick = onPick;
    }

    /** Without a token the grid keeps only the add cell. */
    public final void loadStickers() {
        String token = AppUtils.prefs.getString("token", null);
        if (token == null) {
            this.stickers.clear();
            notifyDataSetChanged();
            return;
        }
        RuntimeHelpers.launchTask(31, null, new DispatchTask(17, token, this));
    }

    @Override
    public final int getItemCount() {
        return this.stickers.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (72 * parent.getResources().getDisplayMetrics().density);
        if (viewType == 0) {
            TextView add = new TextView(parent.getContext());
            add.setLayoutParams(new ViewGroup.LayoutParams(-1, size));
            add.setGravity(Gravity.CENTER);
            add.setTextSize(28.0f);
            add.setText("+");
            return new RecyclerView.ViewHolder(add) {
            };
        }
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(-1, size));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int pad = size / 12;
        image.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            holder.itemView.setOnClickListener(v -> this.onAdd.invoke());
            return;
        }
        String url = AvatarUrls.resolve(this.stickers.get(position - 1).optString("url", ""));
        Glide.with(holder.itemView).load(url).fitCenter().into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> this.onPick.invoke(url));
        holder.itemView.setOnLongClickListener(new StickerLongClickListener(this, position));
    }
}
