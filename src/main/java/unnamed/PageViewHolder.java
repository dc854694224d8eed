/*
 * A RecyclerView holder for one feed page that looks up its inner page list and status text once,
 * at construction. The loading flag is a public mutable field with no logic here.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public boolean loading;
    public final RecyclerView pageList;
    public final TextView pageStatus;

    public PageViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.feedPageList);
        // Throws if the layout lacks the id, so a wrong layout fails when the holder is created
        // rather than on first use.
        KotlinSupport.checkNotNullValue(findViewById, "findViewById(...)");
        this.pageList = (RecyclerView) findViewById;
        View findViewById2 = view.findViewById(R.id.feedPageStatus);
        KotlinSupport.checkNotNullValue(findViewById2, "findViewById(...)");
        this.pageStatus = (TextView) findViewById2;
    }
}
