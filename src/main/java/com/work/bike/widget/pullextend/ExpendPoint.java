/*
 * Draws a grey, anti-aliased pull indicator whose shape follows a percent from 0 to 1. Up to one
 * half it is a single growing dot; past that, the centre dot shrinks while two side dots slide
 * outward. setPercent redraws only when the value changes.
 */
package com.work.bike.widget.pullextend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ExpendPoint extends View {
    Paint mPaint;

    float percent;
    float maxRadius=15;
    float maxDist=60;
    public ExpendPoint(Context context) {
        this(context,null);
    }

    public ExpendPoint(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public void setMaxRadius(int maxRadius){
        this.maxRadius = maxRadius;
    }

    public void setMaxDist(float maxDist) {
        this.maxDist = maxDist;
    }

    public ExpendPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.GRAY);
    }

    public void setPercent(float percent) {
        if (percent != this.percent) {
            this.percent = percent;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius always tracks half the view height, replacing any value set earlier through
        // setMaxRadius.
        maxRadius = getHeight()/2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (percent <= 0.5f) {
            mPaint.setAlpha(255);
            // The radius reaches maxRadius exactly at percent 0.5, which matches where the second
            // phase starts.
            canvas.drawCircle(cx, cy, maxRadius * 2 * percent, mPaint);
        } else {
            // pp maps percent 0.5..1 onto 0..1. At percent 0.75, pp is 0.5, so the centre radius
            // is 0.75*maxRadius and the side dots sit maxDist/2 from the centre.
            float pp = (percent - 0.5f) / 0.5f;
            canvas.drawCircle(cx, cy, maxRadius - maxRadius / 2 * pp, mPaint);
            canvas.drawCircle(cx - maxDist * pp, cy, maxRadius / 2, mPaint);
            canvas.drawCircle(cx + maxDist * pp, cy, maxRadius / 2, mPaint);
        }
    }
}
