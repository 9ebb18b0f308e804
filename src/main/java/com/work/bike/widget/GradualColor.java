/*
 * Fills the whole view with a rounded rectangle painted by a four-colour diagonal linear gradient.
 * Colours and corner radius come from MyGradient XML attributes and fall back to the field
 * defaults. onSizeChanged rebuilds the rectangle and gradient for each new size, and onDraw paints
 * them, drawing nothing until a size is known.
 */
package com.work.bike.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.work.bike.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class GradualColor extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintText = new Paint();

    private LinearGradient backGradient;
    private RectF mBackGroundRect;

    List<Integer> colorlist;

    /**
     * 渐变起始色默认色
     */
    private int colorStart = Color.parseColor("#B486FF");
    /**
     * Defaults for the second, third and last gradient stops.
     */
    private int colorAfterStart = Color.parseColor("#0BC2ED");
    private int colorBeforeEnd = Color.parseColor("#12F4E3");
    private int colorEnd = Color.parseColor("#14F0AB");
    /**
     * Corner radius in pixels, used for both x and y; it stays 0 when the view is created without
     * attrs.
     */
    private float  round;

    public GradualColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attrs, the default colours above are kept and round stays 0.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyGradient);

            colorStart = typedArray.getColor(R.styleable.MyGradient_gradient_start, this.colorStart);
            colorEnd = typedArray.getColor(R.styleable.MyGradient_gradient_end, this.colorEnd);
            colorAfterStart = typedArray.getColor(R.styleable.MyGradient_gradient_start_next, this.colorAfterStart);
            colorBeforeEnd = typedArray.getColor(R.styleable.MyGradient_gradient_to_end, this.colorBeforeEnd);
            // getDimension converts the XML dimension to pixels; the fallback of dip2px(0) is 0,
            // giving square corners.
            round = typedArray.getDimension(R.styleable.MyGradient_gradient_round, UIUtil.dip2px(context, 0));
            // Returns the TypedArray to the system, so it must not be read after this line.
            typedArray.recycle();
        }
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);

        mPaintText.setAntiAlias(true);
        mPaintText.setDither(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBackGroundRect = new RectF(0, 0, w, h);
        // The gradient runs from the top-left to the bottom-right corner. The null positions array
        // spaces the four colours evenly, at 0, 1/3, 2/3 and 1 of that line.
        backGradient = new LinearGradient(0, 0, w, h, new int[]{
                colorStart,
                colorAfterStart,
                colorBeforeEnd,
                colorEnd
        }, null, Shader.TileMode.CLAMP);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setShader(backGradient);
        // The rectangle is null until the first onSizeChanged, so a draw before layout paints
        // nothing.
        if (mBackGroundRect != null) {
            canvas.drawRoundRect(mBackGroundRect, round, round, mPaint);
        }
    }
}
