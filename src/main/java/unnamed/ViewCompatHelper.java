/*
 * Static pass-throughs that forward their arguments unchanged to platform calls on
 * CoordinatorLayout, AudioAttributes.Builder and AccessibilityNodeInfo.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.Map;

public abstract class ViewCompatHelper {
    /**
     * Passes i as defStyleRes with defStyleAttr 0; the next method swaps them, following the order
     * saveAttributeDataForStyleable expects, defStyleAttr then defStyleRes.
     */
    public static void saveAttributesWithDefStyleRes(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i) {
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, i);
    }

    public static void saveAttributesWithDefStyleAttr(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i) {
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, 0);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int i) {
        builder.setAllowedCapturePolicy(i);
    }

    /**
     * The map goes straight to the TouchDelegateInfo constructor, which pairs each Region with the
     * view it is delegated to.
     */
    public static AccessibilityNodeInfo.TouchDelegateInfo newTouchDelegateInfo(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }
}
