/*
 * Replaces a span of text with a fixed label drawn inside a filled rounded rectangle, placed a
 * small margin to the right of x. getSize and draw compute the label size and horizontal spacing
 * the same way, so the width reserved during layout matches what draw paints.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws the label as a small rounded badge next to the text.
 */
public final class TagSpan extends ReplacementSpan {
    /**
     * Drawn by draw and measured by getSize, so changing it changes both.
     */
    public final String label = "\u8d85\u7ba1";

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        NullChecks.checkNotNull(canvas, "canvas");
        NullChecks.checkNotNull(text, "text");
        NullChecks.checkNotNull(paint, "paint");
        // Copies leave the caller's paint unchanged. The label uses 62% of the text size, so 20 px
        // text gives 12.4 px.
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(paint.getTextSize() * 0.62F);
        labelPaint.setAntiAlias(true);
        labelPaint.setFakeBoldText(true);
        // Spacing scales with the label size divided by 14. At 12.4 px, paddingX = 8*12.4/14 ≈
        // 7.09 and marginLeft ≈ 4.43.
        float paddingX = 8.0F * labelPaint.getTextSize() / 14.0F;
        float marginLeft = 5.0F * labelPaint.getTextSize() / 14.0F;
        float labelWidth = labelPaint.measureText(this.label);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float ascentY = y + fontMetrics.ascent;
        float inset = 1.5F * labelPaint.getTextSize() / 14.0F;
        float rectTop = ascentY + inset;
        // The badge runs from the line's ascent to its descent, shrunk at top and bottom by inset,
        // which is about 1.33 at 12.4 px.
        float rectBottom = y + fontMetrics.descent - 1.5F * labelPaint.getTextSize() / 14.0F;
        Paint backgroundPaint = new Paint(paint);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(-68382);
        // A corner radius of 42% of the height makes the ends nearly semicircular.
        float radius = (rectBottom - rectTop) * 0.42F;
        canvas.drawRoundRect(new RectF(x + marginLeft, rectTop, x + marginLeft + labelWidth + 2.0F * paddingX, rectBottom), radius, radius, backgroundPaint);
        Paint textPaint = new Paint(labelPaint);
        textPaint.setColor(-6659578);
        // The baseline sits 0.35 × the label size below the badge centre, which roughly centres
        // the glyphs vertically.
        canvas.drawText(this.label, x + marginLeft + paddingX, (rectTop + rectBottom) / 2.0F + labelPaint.getTextSize() * 0.35F, textPaint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        NullChecks.checkNotNull(paint, "paint");
        NullChecks.checkNotNull(text, "text");
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(paint.getTextSize() * 0.62F);
        labelPaint.setAntiAlias(true);
        labelPaint.setFakeBoldText(true);
        float labelWidth = labelPaint.measureText(this.label);
        // 16/14 covers the two paddings used in draw (2 × 8/14). At 12.4 px the width is
        // labelWidth + 14.17 + 4.43, truncated to int. fontMetricsInt is not changed, so the line
        // height stays as it was.
        return (int)(labelWidth + 16.0F * labelPaint.getTextSize() / 14.0F + 5.0F * labelPaint.getTextSize() / 14.0F);
    }
}
