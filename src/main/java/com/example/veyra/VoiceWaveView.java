/*
 * Draws a ring of 60 radial bars around the view centre that rise with audio input and glow in a
 * rotating colour gradient. pushLevel smooths each amplitude into level and starts a frame loop if
 * one is not running. Each onDraw decays level, computes a target height per bar and eases the
 * drawn height toward it. It draws each bar twice, as a wide faint glow and then a thin solid
 * stroke. The loop reschedules itself while any bar is visible or idle is set, and clears
 * animating when it stops so the next pushLevel restarts it.
 */
package com.example.veyra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AppUtils;
import unnamed.JsonArrayUtil;

public final class VoiceWaveView extends View {
    private static final int BAR_COUNT = 60;
    public final Paint glowPaint;
    public final Paint strokePaint;
    /**
     * Per-bar values used as targets within 300 ms of lastTouchMillis; each frame multiplies every
     * entry by 0.82.
     */
    public final float[] peakHeights;
    /**
     * The height last drawn for each bar, in the 0 to 1 range, which carries the easing between
     * frames.
     */
    public final float[] smoothedHeights;
    public final int colorEnd;
    public final int colorStart;
    /**
     * True while a frame is scheduled, so repeated pushLevel calls do not post extra frames.
     */
    public boolean animating;
    public boolean idle;
    public float level;
    public long lastTouchMillis;

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorStart = 0xFF03D5C8;
        colorEnd = 0xFF5A7CFF;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint = paint;
        // The glow paint copies the anti-alias flag, stroke style and round cap; colour, alpha and
        // width are set per bar in onDraw.
        glowPaint = new Paint(strokePaint);
        smoothedHeights = new float[BAR_COUNT];
        peakHeights = new float[BAR_COUNT];
    }

    public final void pushLevel(float amp) {
        // Keeps 60% of the old level and adds 40% of four times the amplitude, clamped to 0 to
        // 1.6. For example, level 0 with amp 0.1 gives 0.4 times 0.4, which is 0.16.
        level = level * 0.6f + AppUtils.clampFloat((amp * 4.0f), 0.0f, 1.6f) * 0.4f;
        if (!animating) {
            animating = true;
            postInvalidateOnAnimation();
        }
    }

    public final boolean getIdle() { return idle; }

    public final void setIdle(boolean idle) { this.idle = idle; }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        float density = getResources().getDisplayMetrics().density;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float baseRadius = 58f * density;
        float maxBarLength = 20f * density;
        float strokeBase = 3.0f * density;

        // When idle, the floor swings between 0.02 and 0.18 with a period of about 4 seconds;
        // otherwise it stays at 0.02.
        float idlePulse = idle ? (0.1f + (float) Math.sin(now / 640.0) * 0.08f) : 0.02f;
        // Decays 3% per frame so the bars sink back after input stops.
        level *= 0.97f;
        // With level capped at 1, the boost runs from 0.55 up to 1.45.
        float responsiveBoost = 0.55f + (level > 1f ? 1f : level) * 0.9f;
        float liveBoost = responsiveBoost > 1.45f ? 1.45f : responsiveBoost;
        boolean isInteracting = (now - lastTouchMillis) < 300L;
        // The ring turns once every 20 seconds.
        double rotation = (double) ((now % 20000L) / 20000f) * 2.0 * Math.PI;
        boolean anyActive = false;
        for (int i = 0; i < BAR_COUNT; i++) {
            float targetV;
            if (isInteracting) {
                targetV = peakHeights[i] * liveBoost;
            } else {
                // The ripple stays between 0.35 and 1, and each bar's phase is offset by 0.52 rad
                // so neighbouring bars differ.
                float ripple = 0.35f + (float) Math.abs(Math.sin(now / 190.0 + i * 0.52)) * 0.65f;
                targetV = level * ripple;
            }
            float breath = idle ? (float) Math.sin(now / 260.0 + i * 0.55) * 0.05f : 0f;
            // The target never drops below the idle floor plus breath, and is clamped to 0 to 1.
            float target = AppUtils.clampFloat(Math.max(targetV, idlePulse + breath), 0f, 1f);
            peakHeights[i] *= 0.82f;
            float cur = smoothedHeights[i];
            // A rising target is taken at once; only falling heights go through the blend with
            // 0.12, which gives a fast attack and a slower release.
            float v = target > cur ? target : JsonArrayUtil.blend(target, cur, 0.12f, cur);
            smoothedHeights[i] = v;
            // Any bar above this threshold keeps the frame loop alive.
            if (v > 0.015f) anyActive = true;
            double angle = rotation + (Math.PI * 2.0 * i / BAR_COUNT);
            float cosA = (float) Math.cos(angle);
            float sinA = (float) Math.sin(angle);
            float innerX = centerX + cosA * baseRadius;
            float innerY = centerY + sinA * baseRadius;
            float outerX = centerX + cosA * (baseRadius + v * maxBarLength);
            float outerY = centerY + sinA * (baseRadius + v * maxBarLength);
            // The gradient position cycles every 9 seconds and is offset by i/60, so the colours
            // wrap around the ring.
            float t = ((now % 9000L) / 9000f + i / (float) BAR_COUNT) % 1f;
            // Each channel is interpolated linearly: at t equal to 0 the bar gets colorStart, and
            // at 1 it gets colorEnd.
            int r = (int) (((colorStart >> 16) & 0xFF) + (((colorEnd >> 16) & 0xFF) - ((colorStart >> 16) & 0xFF)) * t);
            int g = (int) (((colorStart >> 8) & 0xFF) + (((colorEnd >> 8) & 0xFF) - ((colorStart >> 8) & 0xFF)) * t);
            int b = (int) ((colorStart & 0xFF) + ((colorEnd & 0xFF) - (colorStart & 0xFF)) * t);
            int barColor = 0xFF000000 | (r << 16) | (g << 8) | b;
            // Alpha runs from 0.35 for a flat bar up to 1 for a full one.
            float alpha = 0.35f + v * 0.65f;
            if (alpha > 1f) alpha = 1f;
            glowPaint.setColor(barColor);
            // The glow is drawn first at 2.4 times the width and at most 55 of 255 alpha, so the
            // solid stroke sits on top of it.
            glowPaint.setAlpha((int) (55 * alpha));
            glowPaint.setStrokeWidth(strokeBase * 2.4f);
            canvas.drawLine(innerX, innerY, outerX, outerY, glowPaint);
            strokePaint.setColor(barColor);
            strokePaint.setAlpha((int) (255 * alpha));
            strokePaint.setStrokeWidth(strokeBase);
            canvas.drawLine(innerX, innerY, outerX, outerY, strokePaint);
        }

        // If no bar is active and the view is not idle, the loop ends and animating is cleared so
        // the next pushLevel can restart it.
        if (anyActive || idle) {
            postInvalidateOnAnimation();
        } else {
            animating = false;
        }
    }
}
