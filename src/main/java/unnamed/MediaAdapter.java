package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.veyra.MediaPickerActivity;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * The picker grid: the media of the shown tab (images in loadedItems, videos in pendingItems); a
 * tap selects or unselects one.
 */
public final class MediaAdapter extends RecyclerView.Adapter<MediaViewHolder> {
    public final MediaPickerActivity activity;

    public MediaAdapter(MediaPickerActivity activity) {
        this.activity = activity;
    }

    private ArrayList items() {
        return activity.selectedTab == 0 ? activity.loadedItems : activity.pendingItems;
    }

    private Set selection() {
        return activity.selectedTab == 0 ? activity.selectedImageUris : activity.selectedVideoUris;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        Uri uri = (Uri) items().get(position);
        boolean picked = selection().contains(uri);
        Glide.with(activity).load(uri).centerCrop().into(holder.thumb);
        holder.mask.setVisibility(picked ? View.VISIBLE : View.GONE);
        holder.check.setImageResource(picked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        holder.videoTag.setVisibility(activity.selectedTab == 0 ? View.GONE : View.VISIBLE);
        holder.videoTag.setText("视频");
        holder.itemView.setOnClickListener(v -> {
            Set selected = selection();
            if (!selected.remove(uri)) selected.add(uri);
            activity.updateDoneButton();
            notifyItemChanged(holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items().size();
    }
}
