/*
 * A TextView that always reports itself focused. TextView runs its marquee scrolling only for a
 * focused or selected view, so this keeps the marquee going without real focus.
 */
package com.work.bike.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //必须要加否则没效果
    @Override
    public boolean isFocused() {
        return true;
    }
}
