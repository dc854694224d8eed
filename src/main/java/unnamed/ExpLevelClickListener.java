/*
 * Shows a toast with the user's experience progress. It finds the highest level bound reached,
 * then the next bound and the experience still missing, and reports the level as maxed when
 * nothing remains.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.example.veyra.MainActivity;

public final class ExpLevelClickListener implements View.OnClickListener {
   public final int experience;
   public final int level;
   public final MainActivity activity;

   public ExpLevelClickListener(int experience, int level, MainActivity activity) {
      this.experience = experience;
      this.level = level;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int[] bounds = MiscUtils.LEVEL_THRESHOLDS;
      int experience = this.experience;
      int reached = 1;

      // reached is one more than the last index i below 10 whose bound is at most experience.
      // LEVEL_THRESHOLDS needs at least 10 entries. Example: with bounds 0, 100, 300, experience 150
      // gives reached 2, next bound 300 and remaining 150.
      for (int i = 0; i < 10; ++i) {
         if (experience >= bounds[i]) {
            reached = i + 1;
         }
      }

      // getOrNull returns null when reached equals the array length, e.g. a 10-entry array with
      // every bound passed, which counts as having no next level.
      Integer nextBound = kotlin.collections.ArraysKt.getOrNull(bounds, reached);
      int remaining;
      // A next bound at or below the experience also yields 0, so only a positive gap shows
      // progress.
      if (nextBound == null || (remaining = nextBound.intValue() - experience) < 0) {
         remaining = 0;
      }

      int level = this.level;
      String message;
      if (remaining > 0) {
         StringBuilder builder = new StringBuilder("经验 ").append(experience).append('/');
         int current = 1;

         // Recomputes the same index as reached, so the bound printed after the slash is the next
         // bound.
         for (int i = 0; i < 10; ++i) {
            if (experience >= bounds[i]) {
               current = i + 1;
            }
         }

         // The target level is the stored level plus one, not the computed index. E.g. bounds 0,
         // 100, 300, experience 250 and level 2 give 经验 250/300，距 Lv.3 还差 50.
         message = builder.append(kotlin.collections.ArraysKt.getOrNull(bounds, current)).append("，距 Lv.").append(level + 1)
               .append(" 还差 ").append(remaining).toString();
      } else {
         message = StringHelper.concatIntStrings(level, "Lv.", " 已满级");
      }

      Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
   }
}
