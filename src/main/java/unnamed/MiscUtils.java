/*
 * Static helpers of mixed purpose. They show a popup row of actions anchored to a view, keeping at
 * most one such popup in a shared static field. They build the update dialog and read system
 * properties with range checks. They read streams and files fully, compare and print maps, compute
 * the last element of an integer progression, add with an overflow check, and turn a point value
 * into a level and progress using the shared LEVEL_THRESHOLDS table.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lookingpet.www.sl.R;

import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MiscUtils {
    /**
     * Shared by every call of showActionPopup: each call dismisses the previous popup and stores
     * the new one. It is reset only there, so it can still point at a popup that has already been
     * closed.
     */
    public static PopupWindow currentPopup;
    /**
     * Named marker constants. Each one is a MatrixHolder built from its own name and 17.
     */
    public static final MatrixHolder EMPTY_STATUS = new MatrixHolder("EMPTY", 17);
    public static final MatrixHolder OFFER_SUCCESS = new MatrixHolder("OFFER_SUCCESS", 17);
    public static final MatrixHolder OFFER_FAILED = new MatrixHolder("OFFER_FAILED", 17);
    public static final MatrixHolder POLL_FAILED = new MatrixHolder("POLL_FAILED", 17);
    public static final MatrixHolder ENQUEUE_FAILED = new MatrixHolder("ENQUEUE_FAILED", 17);
    public static final MatrixHolder ON_CLOSE_HANDLER_INVOKED = new MatrixHolder("ON_CLOSE_HANDLER_INVOKED", 17);
    // Lower bound of each of the ten levels
    public static final int[] LEVEL_THRESHOLDS = {0, 50, 150, 300, 600, 1000, 1500, 2200, 3000, 4000};

   /**
    * Returns at once for an empty list, leaving any earlier popup open. Otherwise it replaces the
    * earlier popup with a horizontal row of text items, with dividers between them.
    */
   public static void showActionPopup(View anchor, ArrayList<LabeledAction> actions) {
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        if (actions.isEmpty()) {
            return;
        }
        PopupWindow popupWindow = currentPopup;
        if (popupWindow != null) {
            try {
                popupWindow.dismiss();
            } catch (Exception unused) {
            }
        }
        // Cleared before the new menu is built, so an exception while building leaves no reference
        // to the dismissed popup.
        currentPopup = null;

        Context context = anchor.getContext();
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        float density = dm.density;

        // 构建菜单布局
        LinearLayout menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        menuLayout.setBackgroundResource(R.drawable.bg_msg_actions);

        int i = 0;
        for (Object element : actions) {
            // Guards the int counter against wrapping past Integer.MAX_VALUE items.
            if (i < 0) {
                ArrayHelper.throwIndexOverflow();
                throw null;
            }
            LabeledAction action = (LabeledAction) element;

            if (i > 0) {
                // 菜单项之间添加分隔线
                View divider = new View(context);
                divider.setBackgroundColor(Color.LTGRAY);
                LinearLayout.LayoutParams dividerParams =
                        new LinearLayout.LayoutParams((int) (1 * density), ViewGroup.LayoutParams.MATCH_PARENT);
                dividerParams.setMargins(0, (int) (9 * density), 0, (int) (9 * density));
                menuLayout.addView(divider, dividerParams);
            }

            TextView item = new TextView(context);
            item.setText(action.title);
            // The action's priority value is used directly as the item's text color.
            item.setTextColor(action.priority);
            item.setTextSize(14);
            item.setPadding((int) (18 * density), (int) (10 * density),
                    (int) (18 * density), (int) (10 * density));

            item.setOnClickListener(new ActionClickListener2(action,6));

            menuLayout.addView(item);
            i++;
        }

        // 创建 PopupWindow
        PopupWindow popup = new PopupWindow(menuLayout,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setElevation(12);

        currentPopup = popup;

        // 定位：在锚点视图上方弹出
        menuLayout.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupW = menuLayout.getMeasuredWidth();
        int popupH = menuLayout.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorW = anchor.getWidth();
        int screenW = dm.widthPixels;

        // 水平居中，左右不超出屏幕
        int xOffset = location[0] + anchorW / 2 - popupW / 2;
        int margin = (int) (8 * density);
        xOffset = AppUtils.clampInt(xOffset, margin, screenW - popupW - margin);

        // 优先显示在锚点上方，放不下则下方
        int minY = (int) (8 * density);
        int yOffset = location[1] - popupH - (int) (6 * density);
        // If placing the popup 6 dp above the anchor would bring it within 8 dp of the screen top,
        // it drops below the anchor instead. showAsDropDown takes x relative to the anchor, so the
        // anchor's screen x is subtracted.
        if (yOffset < minY) {
            popup.showAsDropDown(anchor, xOffset - location[0], (int) (6 * density));
        } else {
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, yOffset);
        }
    }

    // Last element of the progression start..end with the given step
    public static final int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                int endPos = endMod < 0 ? endMod + step : endMod;
                int startMod = start % step;
                int diff = (endPos - (startMod < 0 ? startMod + step : startMod)) % step;
                return end - (diff < 0 ? diff + step : diff);
            }
        } else {
            if (step >= 0) {
                // A zero step is rejected here; a positive step never reaches this branch.
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int negStep = -step;
                int startMod = start % negStep;
                int startPos = startMod < 0 ? startMod + negStep : startMod;
                int endMod = end % negStep;
                int diff = (startPos - (endMod < 0 ? endMod + negStep : endMod)) % negStep;
                // Example: start 10, end 1, step -4 gives start remainder 2, end remainder 1, diff
                // 1, result 2, which is the last of 10, 6, 2.
                return (diff < 0 ? diff + negStep : diff) + end;
            }
        }
        return end;
    }

    /**
     * A missing property, or one blocked by a SecurityException, gives the default; that value is
     * not range-checked. A value that cannot be parsed, or lies outside the inclusive range min to
     * max, throws IllegalStateException instead of falling back.
     */
    public static final long getLongProperty(String name, long default_, long min, long max) {
        String value;
        try {
            value = System.getProperty(name);
        }
        catch (SecurityException e) {
            value = null;
        }
        if (value == null) {
            return default_;
        }
        Long longOrNull = StringNumbersKt.parseLongOrNull(value);
        if (longOrNull == null) {
            throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + value + "'").toString());
        }
        long parsed = longOrNull.longValue();
        if (min > parsed || parsed > max) {
            throw new IllegalStateException(("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'").toString());
        }
        return parsed;
    }

    /**
     * Compares entry sets, so two maps of different classes with the same pairs are equal. The
     * same reference is equal at once, and a non-Map is never equal.
     */
    public static boolean mapEquals(Map map, Object other) {
        if (map == other) {
            return true;
        }
        if (other instanceof Map) {
            Map otherMap = (Map) other;
            return map.entrySet().equals(otherMap.entrySet());
        }
        return false;
    }

    /**
     * The minimum is always 1. The maximum is Integer.MAX_VALUE when bit 8 of the mask is set, and
     * 2097150 otherwise; the long result fits in int because of that upper bound.
     */
    public static int getIntProperty(int defaultValue, int defaultsMask, String key) {
        long max = (defaultsMask & 8) != 0 ? Integer.MAX_VALUE : 2097150;
        return (int) getLongProperty(key, defaultValue, 1, max);
    }

    /**
     * Reads in 8 KB chunks until read returns a negative value. It neither closes nor flushes
     * either stream; the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        int read = input.read(buffer);
        while (read >= 0) {
            output.write(buffer, 0, read);
            read = input.read(buffer);
        }
    }

    /**
     * The sum is computed in long, so it cannot wrap; if narrowing it to int changes it, the int
     * sum would have overflowed. Example: Integer.MAX_VALUE + 1 is 2147483648 as a long but
     * -2147483648 as an int, so it throws.
     */
    public static final int checkedAdd2(int a, int b) {
        long sum = (long) a + (long) b;
        int result = (int) sum;
        if (sum != result) {
            throw new ArithmeticException(UrlBuilder.concatMixed("overflow: checkedAdd(", a, ", ", b, ")"));
        }
        return result;
    }

 /**
  * When forceUpdate is set, the dialog cannot be cancelled with back or an outside touch and has
  * no Later button. The content comes from the joined update lines if there are any, else from
  * updateContent, else from the default string when both are empty.
  */
 public static void showUpdateDialog(Activity activity, UpdateInfo updateInfo) {
     Intrinsics.checkNotNullParameter(updateInfo, "info");
     List<String> updateLines = updateInfo.updateLines;
     boolean forceUpdate = updateInfo.isForceUpdate;
     View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_update, (ViewGroup) null);
     TextView titleView = (TextView) dialogView.findViewById(R.id.updateTitle);
     TextView versionView = (TextView) dialogView.findViewById(R.id.updateVersion);
     TextView contentView = (TextView) dialogView.findViewById(R.id.updateContent);
     TextView timeView = (TextView) dialogView.findViewById(R.id.updateTime);
     LinearLayout progressContainer = (LinearLayout) dialogView.findViewById(R.id.downloadProgressContainer);
     ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.downloadProgressBar);
     TextView percentText = (TextView) dialogView.findViewById(R.id.downloadPercentText);
     TextView statusText = (TextView) dialogView.findViewById(R.id.downloadStatusText);
     titleView.setText(activity.getString(R.string.update_dialog_title));

     String versionText;
     String latestVersionName = updateInfo.latestVersionName;
     // A missing version name or publish time leaves its text view empty rather than showing the
     // format string.
     if (latestVersionName != null) {
         versionText = activity.getString(R.string.update_dialog_version, latestVersionName);
         if (versionText == null) {
             versionText = "";
         }
     } else {
         versionText = "";
     }
     versionView.setText(versionText);

     String contentText;
     if (!updateLines.isEmpty()) {
         contentText = ListUtils.joinToString((Collection) updateLines, "\n", null, null, null, 62);
     } else {
         contentText = updateInfo.updateContent;
     }
     if (contentText.length() == 0) {
         String defaultContent = activity.getString(R.string.update_dialog_default_content);
         Intrinsics.checkNotNullExpressionValue(defaultContent, "getString(...)");
         contentText = defaultContent;
     }
     contentView.setText(contentText);
     contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

     String timeText;
     String publishedAt = updateInfo.publishedAt;
     if (publishedAt != null) {
         timeText = activity.getString(R.string.update_dialog_time, publishedAt);
         if (timeText == null) {
             timeText = "";
         }
     } else {
         timeText = "";
     }
     timeView.setText(timeText);

     AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(dialogView);
     AlertDialog.Builder dialogBuilder = builder.setCancelable(!forceUpdate).setPositiveButton(R.string.update_dialog_update_now, new NoOpClickListener());


     if (!forceUpdate) {
         dialogBuilder.setNegativeButton(R.string.update_dialog_later, (DialogInterface.OnClickListener) null);
     }
     AlertDialog dialog = dialogBuilder.create();

     if (forceUpdate) {
         dialog.setCanceledOnTouchOutside(false);
     }
     dialog.show();
     // getButton only returns the buttons once the dialog is shown. When forceUpdate set no
     // negative button, the second lookup is null, which is why both buttons are null-checked.
     Button updateButton = dialog.getButton(-1);
     Button laterButton = dialog.getButton(-2);
     if (updateButton != null) {
         updateButton.setTextColor(-16777216);
     }
     if (laterButton != null) {
         laterButton.setTextColor(-16777216);
     }

     if (updateButton != null) {
         // Setting the listener on the button view after show replaces the dialog's own handler,
         // which would otherwise dismiss the dialog on click. The placeholder listener given to
         // the builder is therefore never the one that runs.
         updateButton.setOnClickListener(new UpdateButtonListener(progressContainer, updateButton, activity, laterButton, dialog, updateInfo, progressBar,
                 percentText, statusText));
     }
 }

    /**
     * Sizes the array from file.length(), then handles a file that changes while it is read. If it
     * shrinks, the array is trimmed to the bytes actually read; if it grows, the remainder is read
     * and appended.
     */
    public static byte[] readFileBytes(File file) throws IOException {
        FileInputStream stream = new FileInputStream(file);
        byte[] bytes;
        try {
            long length = file.length();
            // A Java array holds at most Integer.MAX_VALUE elements, so longer files fail before
            // allocation.
            if (length > 2147483647L) {
                throw new OutOfMemoryError("File " + file + " is too big (" + length + " bytes) to fit in memory.");
            }
            int size = (int) length;
            bytes = new byte[size];
            int remaining = size;
            int offset = 0;
            while (remaining > 0) {
                int read = stream.read(bytes, offset, remaining);
                if (read < 0) {
                    break;
                }
                remaining -= read;
                offset += read;
            }
            if (remaining > 0) {
                // the file shrank while reading
                bytes = Arrays.copyOf(bytes, offset);
                Intrinsics.checkNotNullExpressionValue(bytes, "copyOf(...)");
            } else {
                // the file may have grown, read whatever follows
                int read = stream.read();
                if (read != -1) {
                    ExposedByteArrayOutputStream extra = new ExposedByteArrayOutputStream(8193);
                    extra.write(read);
                    copyStream(stream, extra);
                    int newSize = extra.size() + size;
                    // The int sum goes negative when the combined size passes Integer.MAX_VALUE.
                    if (newSize < 0) {
                        throw new OutOfMemoryError("File " + file + " is too big to fit in memory.");
                    }
                    byte[] extraBytes = extra.buf();
                    bytes = Arrays.copyOf(bytes, newSize);
                    Intrinsics.checkNotNullExpressionValue(bytes, "copyOf(...)");
                    // Copies only the first extra.size() bytes of the backing array, placing them
                    // right after the original size bytes.
                    ArraysKt.copyInto(extraBytes, bytes, size, 0, extra.size());
                }
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // On failure, the stream is closed with the original exception kept as primary. On
                // success it is closed at the end.
                CloseableKt.closeFinally(stream, e);
            }
        }
        stream.close();
        return bytes;
    }

    public static final byte[] readAllBytes(InputStream input) {
        try {
            // The starting capacity is the larger of 8192 and the available estimate. The stream
            // is not closed, and an IOException is rethrown unchecked.
            ByteArrayOutputStream output = new ByteArrayOutputStream(Math.max(8192, input.available()));
            copyStream(input, output);
            byte[] bytes = output.toByteArray();
            Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(...)");
            return bytes;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public static String mapToString(Map map) {
        int size = map.size();
        ArgChecks.checkNonNegative(size, "size");
        // The product is computed in long and capped at 2^30, so a huge size cannot overflow the
        // int capacity. An empty map gives {}.
        StringBuilder builder = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
        builder.append('{');
        boolean first = true;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!first) {
                builder.append(", ");
            }
            builder.append(entry.getKey());
            builder.append('=');
            builder.append(entry.getValue());
            first = false;
        }
        return builder.append('}').toString();
    }

    /**
     * Keeps the last threshold the value reaches, so the result is always between 1 and 10, and
     * values below 0 stay at 1. Example: 700 meets 0, 50, 150, 300 and 600, so the level is 5.
     */
    public static int levelFor(int value) {
        int level = 1;
        for (int i = 0; i < 10; i++) {
            if (value >= LEVEL_THRESHOLDS[i]) {
                level = i + 1;
            }
        }
        return level;
    }

    public static final String hexAddress(Object obj) {
        // Uses the identity hash, not an overridden hashCode, so equal objects usually print
        // differently. Distinct objects can still share a value.
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * The returned list cannot be resized or modified.
     */
    public static List singletonList(Object element) {
        List list = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(list, "singletonList(...)");
        return list;
    }

    public static final void checkParallelism(int parallelism) {
        // Zero is rejected as well as negative values.
        if (parallelism < 1) {
            String message = "Expected positive parallelism level, but got " + parallelism;
            throw new IllegalArgumentException(message.toString());
        }
    }

    // Progress (0..1) from the current level's threshold to the next one
    public static float levelProgress(int value) {
        int level = levelFor(value);
        if (level < 10) {
            int[] thresholds = LEVEL_THRESHOLDS;
            int lower = thresholds[level - 1];
            int upper = thresholds[level];
            if (upper > lower) {
                return AppUtils.clampFloat((float) (value - lower) / (upper - lower), 0.0F, 1.0F);
            }
        }
        return 1.0F;
    }

    /**
     * Same unchecked cast trick: a checked IOException leaves readAllBytes without a throws
     * clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
