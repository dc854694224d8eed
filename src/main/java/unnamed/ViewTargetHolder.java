package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Size lookup of a custom view target: the view, the callbacks waiting for its size and the
 * pre-draw listener registered while they wait.
 */
public final class ViewTargetHolder {
    public final ArrayList callbacks = new ArrayList();
    public final View view;
    public PreDrawListener preDrawListener;

    public ViewTargetHolder(View view) {
        this.view = view;
    }

    // Layout size minus padding, else the measured size minus padding; 0 while still unknown.
    public final int resolveDimension(int viewSize, int paramSize, int padding) {
        int adjustedParamSize = paramSize - padding;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        int adjustedViewSize = viewSize - padding;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        // A laid-out view that wraps its content falls back to the largest screen dimension.
        if (!view.isLayoutRequested() && paramSize == -2) {
            Log.isLoggable("CustomViewTarget", 4);
            if (ViewSizeResolver.maxDisplayDimension == null) {
                Context context = view.getContext();
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                RuntimeSupport.checkNotNull(windowManager, "Argument must not be null");
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                ViewSizeResolver.maxDisplayDimension = Integer.valueOf(Math.max(point.x, point.y));
            }
            return ViewSizeResolver.maxDisplayDimension.intValue();
        }
        return 0;
    }
}
