/*
 * Forwards a long click on some view to the item view of the held RecyclerView holder; every item
 * value takes the same path.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LongClickForwarder implements View.OnLongClickListener {

    public final RecyclerView.ViewHolder holder;
    public final int item;

    public LongClickForwarder(RecyclerView.ViewHolder viewHolder, int i) {
        this.item = i;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.item) {
            case 0:
                // The item view's performLongClick result becomes this listener's result, which
                // tells the platform whether the long press was consumed.
                return this.holder.itemView.performLongClick();
            case 1:
                return this.holder.itemView.performLongClick();
            default:
                return this.holder.itemView.performLongClick();
        }
    }
}
