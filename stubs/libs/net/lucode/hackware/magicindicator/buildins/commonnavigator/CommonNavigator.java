// Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator,
// reduced to a row of equal-width TextView tabs with an optional line under the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

import java.util.List;

/**
 * Extends LinearLayout and builds its own TextView tabs from setTitles in this stub, unlike
 * MagicIndicator's CommonNavigator, which is a FrameLayout whose tabs and indicator come from a
 * CommonNavigatorAdapter set with setAdapter.
 */
public class CommonNavigator extends LinearLayout implements IPagerNavigator {

    /** Told which tab the user tapped. */
    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showIndicator;
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private float textSizeSp = 15;
    private int selected;
    private int scrollPosition;
    private float scrollOffset;
    private OnTabClickListener onTabClickListener;

    public CommonNavigator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    /** Builds one tab per title, in order. */
    public void setTitles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(index);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        onPageSelected(Math.min(selected, Math.max(titles.size() - 1, 0)));
    }

    public void setTextColors(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        onPageSelected(selected);
    }

    public void setTextSize(float sp) {
        textSizeSp = sp;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        showIndicator = true;
        invalidate();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        scrollPosition = position;
        scrollOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? selectedColor : normalColor);
            tab.setSelected(i == position);
        }
        invalidate();
    }

    /**
     * Ignores the state in this stub, unlike MagicIndicator's CommonNavigator, which passes it on
     * to its navigator helper to track scrolling.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!showIndicator || scrollPosition >= getChildCount()) {
            return;
        }
        // The line slides from the current tab towards the next one as the pager scrolls.
        View from = getChildAt(scrollPosition);
        View to = scrollPosition + 1 < getChildCount() ? getChildAt(scrollPosition + 1) : from;
        float left = from.getLeft() + (to.getLeft() - from.getLeft()) * scrollOffset;
        float right = from.getRight() + (to.getRight() - from.getRight()) * scrollOffset;
        canvas.drawRect(left, getHeight() - UIUtil.dip2px(getContext(), 2), right, getHeight(), indicatorPaint);
    }
}
