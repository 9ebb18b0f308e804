/*
 * Makes links in a TextView fire only on quick taps. onTouchEvent maps each down and up to a text
 * offset through the widget's layout. A down on a ClickableSpan records its time, and an up on a
 * span clicks the first span found there if less than the long-press timeout has passed. Other
 * events and touches off spans go to LinkMovementMethod. getInstance hands out one shared
 * instance, so downTime is shared by every widget using it.
 */
package com.example.common.tool;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Movement method that runs a ClickableSpan only on a tap (up within the long-press timeout of
 * the down on the same span), so long presses and text outside the spans do nothing.
 */
public class LinkMovementClickMethod extends LinkMovementMethod {

    private static LinkMovementClickMethod instance;

    private long downTime;

    public static LinkMovementClickMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementClickMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            // Convert view coordinates to layout coordinates, e.g. x=100 with 20 px left padding
            // and no scroll gives 80.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // An empty range at off returns every span covering that character.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_DOWN) {
                    downTime = event.getEventTime();
                } else if (event.getEventTime() - downTime < ViewConfiguration.getLongPressTimeout()) {
                    links[0].onClick(widget);
                }
                // Consuming the event keeps LinkMovementMethod from handling the same down or up
                // again.
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
