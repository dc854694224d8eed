package unnamed;

import android.app.Activity;
import android.view.View;

import com.example.veyra.CircleAdapter;
import com.example.veyra.CircleAvatarAdapter;

import java.util.List;

import org.json.JSONObject;

/**
 * Row clicks: kind 0 a circle row's follow button (adapter.onItemClick with the item and its
 * position), 1 a circle avatar (the adapter's listener with id and name), 3 a post image (the
 * gallery at that image).
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;
    public final int position;

    public ClickHandler2(Object owner, Object item, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    public ClickHandler2(int id, CircleAvatarAdapter adapter, String name) {
        this(adapter, name, id, 1);
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CircleAdapter adapter = (CircleAdapter) this.owner;
                if (adapter.onItemClick != null) {
                    adapter.onItemClick.invoke((JSONObject) this.item, this.position);
                }
                return;
            }
            case 1: {
                CircleAvatarAdapter adapter = (CircleAvatarAdapter) this.owner;
                if (adapter.listener != null) {
                    adapter.listener.invoke(this.position, this.item);
                }
                return;
            }
            default:
                new ImageGalleryHelper((Activity) this.owner, (List) this.item, this.position).show();
        }
    }
}
