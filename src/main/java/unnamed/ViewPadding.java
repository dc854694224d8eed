/*
 * Immutable value of a view and four padding numbers, compared by value. equals uses
 * KtUtil.areEqual for the view and == for each number. hashCode calls view.hashCode directly, so
 * view must be non-null before hashing.
 */
package unnamed;

import android.view.View;

/** Snapshot of a view's padding. */
public final class ViewPadding {
        public final View view;
        public final int left, top, right, bottom;
        public ViewPadding(View v, int l, int t, int r, int b) {
            view = v; left = l; top = t; right = r; bottom = b;
        }
        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ViewPadding)) return false;
            ViewPadding p = (ViewPadding) o;
            return KtUtil.areEqual(view, p.view)
                   && left == p.left && top == p.top
                   && right == p.right && bottom == p.bottom;
        }
        @Override public int hashCode() {
            // Folds each field with factor 31: a view hash of 1 with all paddings 0 gives 923521.
            int r = view.hashCode();
            r = r * 31 + Integer.hashCode(left);
            r = r * 31 + Integer.hashCode(top);
            r = r * 31 + Integer.hashCode(right);
            return r * 31 + Integer.hashCode(bottom);
        }
        @Override public String toString() {
            // Gives the form "Pad(v=..., l=..., t=..., r=..., b=...)".
            return "Pad(v=" + view + ", l=" + left + ", t=" + top
                   + ", r=" + right + ", b=" + bottom + ')';
        }
    }
