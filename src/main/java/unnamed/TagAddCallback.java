/*
 * A callback that receives a new tag, appends it to the shared tags list and redraws the chips in
 * the TagFlowLayout through CircleInfoActivity.renderTagChips.
 */
package unnamed;

import android.widget.TextView;

import com.example.veyra.CircleInfoActivity;
import com.example.veyra.TagFlowLayout;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TagAddCallback implements Function1 {
    public final ArrayList tags;
    public final TagFlowLayout tagLayout;
    public final TextView textView;
    public final CircleInfoActivity activity;

    public TagAddCallback(TextView textView, CircleInfoActivity circleInfoActivity, TagFlowLayout tagFlowLayout, ArrayList arrayList) {
        this.tags = arrayList;
        this.tagLayout = tagFlowLayout;
        this.textView = textView;
        this.activity = circleInfoActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null tag is rejected before the list is changed.
        KotlinSupport.checkParameter(str, "t");
        ArrayList arrayList = this.tags;
        // The list is changed in place and duplicates are not filtered, so adding a tag twice
        // renders two chips.
        arrayList.add(str);
        CircleInfoActivity.renderTagChips(this.textView, this.activity, this.tagLayout, arrayList);
        return Unit.INSTANCE;
    }
}
