/*
 * Turns a selected index into a background post-detail task. invoke takes the index, bundles it
 * with the captured activity, views and holders, and launches a PostDetailTask through
 * CoroutineHelper. It returns Unit as Kotlin function types require.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.veyra.PostDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PostDetailUpdater implements Function1 {
   public final int type;
   public final PostDetailActivity activity;
   public final LinearLayout container;
   public final MutableInt adapter;
   public final BooleanBox headerOne;
   public final BooleanBox headerTwo;
   public final TextView textView;
   public final BitmapHolder stateA;
   public final int count;
   public final BitmapHolder stateB;

   public PostDetailUpdater(int type, PostDetailActivity activity, LinearLayout container, MutableInt adapter,
         BooleanBox headerOne, BooleanBox headerTwo, TextView textView, BitmapHolder stateA, int count,
         BitmapHolder stateB) {
      this.type = type;
      this.activity = activity;
      this.container = container;
      this.adapter = adapter;
      this.headerOne = headerOne;
      this.headerTwo = headerTwo;
      this.textView = textView;
      this.stateA = stateA;
      this.count = count;
      this.stateB = stateB;
   }

   @Override
   public final Object invoke(Object value) {
      // The argument must be a non-null Integer; a null would throw while unboxing.
      int index = (Integer) value;
      PostDetailState sharedHelper = PostDetailActivity.sharedHelper;
      // Each call launches a new task with the same captured objects, so tasks started by repeated
      // calls all share those holders and views.
      CoroutineHelper.launchCoroutine(31, null, new PostDetailTask(this.type, index, this.activity, this.container,
            this.adapter, this.headerOne, this.headerTwo, this.textView, this.stateA, this.count, this.stateB));
      return Unit.INSTANCE;
   }
}
