/*
 * Works out the pixel size for one dimension of an image view from three inputs: the layout-param
 * size, the current view size and the padding. A laid-out view set to wrap content falls back to
 * the largest screen dimension, which is computed once and shared by every instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;

public final class ViewSizeResolver {
    /**
     * Static cache shared across all instances; taking the larger of width and height gives the
     * same value in either orientation.
     */
    public static Integer maxDisplayDimension;
    public PreDrawListener request;
    public final ArrayList pendingCallbacks = new ArrayList();
    public final View view;

    public ViewSizeResolver(ImageView view) {
        this.view = view;
    }

    /**
     * i is the current view size, i2 the layout-param size and i3 the padding. For example, param
     * 300 with padding 20 gives 280; wrap content (-2) with a view size of 500 gives 480.
     */
    public final int resolveDimension(int i, int i2, int i3) {
        int i4 = i2 - i3;
        if (i4 > 0) {
            return i4;
        }
        int i5 = i - i3;
        if (i5 > 0) {
            return i5;
        }
        View view = this.view;
        // A laid-out view that wraps its content falls back to the largest screen dimension
        if (!view.isLayoutRequested() && i2 == -2) {
            Log.isLoggable("ViewTarget", 4);
            Context context = view.getContext();
            if (maxDisplayDimension == null) {
                WindowManager systemService = (WindowManager) context.getSystemService("window");
                // Fails here if the window service is not available.
                RuntimeSupport.checkNotNull(systemService, "Argument must not be null");
                Display display = systemService.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                maxDisplayDimension = Integer.valueOf(Math.max(point.x, point.y));
            }
            return maxDisplayDimension.intValue();
        }
        // Returns 0 when no positive size can be found yet.
        return 0;
    }
}
