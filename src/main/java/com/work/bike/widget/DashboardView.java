/*
 * Draws two arcs on one circle: a grey track over the whole 270° and a purple arc over the value's
 * share of it. setCurrentData runs a one-second animation from the value shown now, redrawing each
 * frame; a new call cancels the running one and starts from its in-between value.
 */
package com.work.bike.widget;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Speed gauge: a 270° arc filled in proportion to the value (full at {@link #MAX_SPEED} km/h); the
 * screens show the value in their own text. A new value is reached by animation.
 */
public class DashboardView extends View {
    private static final float MAX_SPEED = 60f;
    /**
     * Android measures angles clockwise from three o'clock, so 135° to 405° runs from lower left
     * over the top to lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float value;
    private ValueAnimator animator;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Animates from the value shown now to value (km/h) along the given curve. */
    public void setCurrentData(float value, TimeInterpolator interpolator) {
        // Cancelling first keeps a single animator writing value.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(this.value, value);
        animator.setDuration(1000);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            this.value = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller side sets the diameter; before layout gives a size, nothing is drawn.
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float stroke = size * 0.08f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the radius, so half of it is taken off each side, e.g. size 300
        // gives stroke 24, radius 138, outer edge at 150.
        float radius = (size - stroke) / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.parseColor("#E6E6F0"));
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        arcPaint.setColor(Color.parseColor("#7052F3"));
        // Clamped to 0..60, e.g. 45 gives 0.75 and a 202.5° sweep, 80 a full arc, a negative value
        // none.
        float fraction = Math.max(0f, Math.min(value, MAX_SPEED)) / MAX_SPEED;
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * fraction, false, arcPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animation from invalidating a view that is no longer attached.
        if (animator != null) animator.cancel();
    }
}
