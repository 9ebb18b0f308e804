/*
 * Draws a column of texts around the selected row and turns it with vertical drags. Its state is
 * the selected index plus a pixel offset: a drag moves the offset and shifts the index whenever
 * the offset passes half a row, so the offset stays within half a row either way. Releasing
 * animates the offset back to zero and reports the item. setItems resets to the first item without
 * reporting, so setSelectedItemPosition is the call that shows and reports a chosen row.
 */
package com.work.bike.widget.picker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts: the middle row is the selected one. Dragging turns the wheel, releasing snaps
 * it to the nearest row; the listener hears the item each time the wheel comes to rest and each
 * time a position is set, so the item shown is always the one reported.
 */
public class PickerView extends View {
    /**
     * Only sets the measured height (5 rows); onDraw works out its row count from the actual
     * height.
     */
    private static final int VISIBLE_ROWS = 5;

    public interface PickerItem {
        String getText();
    }

    public interface OnItemSelectedListener<T extends PickerItem> {
        void onItemSelected(T item);
    }

    private List<? extends PickerItem> items = new ArrayList<>();
    /**
     * Stored as a PickerItem listener, but setItems pairs it with the List<T> it came with, so
     * each item handed back comes from that list.
     */
    private OnItemSelectedListener<PickerItem> listener;
    /**
     * Index into items of the middle row.
     */
    private int selected;
    /** How far the wheel is dragged from the selected row, in pixels (down is positive). */
    private float offset;
    /**
     * Y of the previous touch event; each move adds only the difference since then.
     */
    private float lastY;
    /**
     * Cancelled on touch down and on setSelectedItemPosition, so a running snap cannot overwrite
     * the offset those set.
     */
    private ValueAnimator snapAnimator;
    private final float rowHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // At density 2 a row is 88 px, so the wanted height is 440 px.
        rowHeight = 44 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(17 * density);
        textPaint.setColor(Color.parseColor("#333333"));
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(density);
    }

    @SuppressWarnings("unchecked")
    public <T extends PickerItem> void setItems(List<T> items, OnItemSelectedListener<T> listener) {
        this.items = items;
        this.listener = (OnItemSelectedListener<PickerItem>) listener;
        // Returns to the first item without calling the listener; notifySelected runs only from
        // setSelectedItemPosition and snap.
        selected = 0;
        offset = 0;
        invalidate();
    }

    /** Shows the item at position and reports it. */
    public void setSelectedItemPosition(int position) {
        if (snapAnimator != null) snapAnimator.cancel();
        // Clamped into the list: position 7 with 5 items selects 4. On an empty list this gives 0,
        // and notifySelected then skips the call.
        selected = Math.max(0, Math.min(position, items.size() - 1));
        offset = 0;
        invalidate();
        notifySelected();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    private void notifySelected() {
        if (listener != null && !items.isEmpty()) listener.onItemSelected(items.get(selected));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the 5-row height unless the parent's spec is exact or smaller.
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines frame the middle row, half a row above and below the centre.
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, linePaint);
        int baseAlpha = textPaint.getAlpha();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Half the rows that fit, plus one, so a partly visible row at each edge is drawn: a 440
        // px height with 88 px rows gives 5/2+1 = 3, so i runs from -3 to 3.
        int rows = (int) (getHeight() / rowHeight) / 2 + 1;
        for (int i = -rows; i <= rows; i++) {
            int index = selected + i;
            if (index < 0 || index >= items.size()) continue;
            float y = centerY + i * rowHeight + offset;
            // Rows fade with their distance from the middle.
            float distance = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
            // With base alpha 255, the middle row stays at 255 and a row at the edge (distance 1)
            // drops to 76.
            textPaint.setAlpha((int) (baseAlpha * (1 - 0.7f * distance)));
            // The ascent is negative, so subtracting half of ascent plus descent centres the
            // glyphs on y instead of sitting them on it.
            canvas.drawText(items.get(index).getText(), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
        // The paint is shared with setTextColor, so the per-row fade must not outlive the draw.
        textPaint.setAlpha(baseAlpha);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (snapAnimator != null) snapAnimator.cancel();
                // Stops a scrolling parent from taking over the vertical drag once the wheel has
                // the touch.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Half a row past the middle makes the neighbour the selected row.
                while (offset > rowHeight / 2 && selected > 0) {
                    selected--;
                    offset -= rowHeight;
                }
                // With 88 px rows, an offset of -100 moves to the next item and leaves -12.
                while (offset < -rowHeight / 2 && selected < items.size() - 1) {
                    selected++;
                    offset += rowHeight;
                }
                // At the first or last item the loops cannot shift the index, so the drag stops
                // half a row past it.
                offset = Math.max(-rowHeight / 2, Math.min(rowHeight / 2, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                snap();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void snap() {
        // The index was already updated during the moves, so only the offset is animated home.
        snapAnimator = ValueAnimator.ofFloat(offset, 0);
        snapAnimator.setDuration(150);
        snapAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        snapAnimator.start();
        // Reports as the animation starts, not when it ends, and on every up or cancel, including
        // a tap with no movement.
        notifySelected();
    }
}
