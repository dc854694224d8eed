/*
 * Opens a full-screen black dialog that pages through the given images with a ViewPager2. Below
 * the pager sits a bar with a position counter and a save button. The pager's page callback
 * receives the counter view, and the save listener receives the pager.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.example.veyra.ImageGalleryDialog$show$1;
import com.example.veyra.ImageGalleryDialog$show$2;

import java.util.List;

public final class ImageGalleryHelper {
    /**
     * Stays null until show() has built and shown a dialog.
     */
    public Dialog dialog;
    public final Activity activity;
    public final List images;
    public final int startIndex;

    public ImageGalleryHelper(Activity activity, List list, int i) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.images = list;
        this.startIndex = i;
    }

    public final void show() {
        List list = this.images;
        // An empty list shows nothing; the size - 1 bounds used below need at least one image.
        if (list.isEmpty()) {
            return;
        }
        Activity activity = this.activity;
        Context context = activity;
        // Pixel sizes scale dp by density: 10 dp at density 2.0 gives 20 px of padding.
        float f = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setTextColor(-1);
        textView.setTextSize(13.0f);
        textView.setGravity(17);
        int i = (int) (10 * f);
        textView.setPadding(0, i, 0, i);
        ViewPager2 viewPager2 = new ViewPager2(context);
        viewPager2.setAdapter(new ImageGalleryDialog$show$1(this));
        // The start page is passed through clampInt with bounds 0 and size - 1, so the index given
        // to the pager is computed the same way as the counter text.
        viewPager2.setCurrentItem(AppUtils.clampInt(this.startIndex, 0, list.size() - 1), false);
        viewPager2.registerOnPageChangeCallback(new ImageGalleryDialog$show$2(textView, this));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        linearLayout.setBackgroundColor(-16777216);
        linearLayout.setOnClickListener(new IndexedClickListener(this, 3));
        // Height 0 with weight 1 lets the pager take all height left over by the bottom bar.
        linearLayout.addView(viewPager2, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        TextView textView2 = new TextView(context);
        textView2.setText("保存");
        textView2.setTextColor(-1);
        textView2.setTextSize(14.0f);
        textView2.setGravity(17);
        int i3 = (int) (10 * f);
        int i4 = (int) (f * 20);
        textView2.setPadding(i4, i3, i4, i3);
        textView2.setOnClickListener(new PairedClickListener(12, this, viewPager2));
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(0);
        linearLayout2.setGravity(16);
        // The counter takes the spare width with weight 1, while the save button keeps its own
        // wrapped size.
        linearLayout2.addView(textView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        linearLayout2.addView(textView2, new LinearLayout.LayoutParams(-2, -2));
        linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(-1, -2));
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(linearLayout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(-16777216));
        }
        dialog.show();
        this.dialog = dialog;
        // The counter is 1-based: a start index of 2 in a list of 5 images shows "3/5".
        textView.setText((AppUtils.clampInt(this.startIndex, 0, list.size() - 1) + 1) + "/" + list.size());
    }
}
