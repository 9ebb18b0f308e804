// Stand-in for SwipeBackLayout's me.imid.swipebacklayout.lib.SwipeBackLayout: wraps an activity's
// decor content; a drag that starts near the left edge and passes a third of the width finishes it.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = 1;

    private final int edgeSize;
    private final int touchSlop;
    private Activity activity;
    private View content;
    private int edgeFlags = EDGE_LEFT;
    private boolean enable = true;
    private boolean tracking;
    private boolean dragging;
    private float downX;
    private float downY;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Which edges start a swipe; only {@link #EDGE_LEFT} is handled. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    /** Turns the swipe on or off. */
    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /** Moves the activity's decor content into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev) || tracking;
    }

    /** Follows one gesture; true once it has become a swipe. */
    private boolean track(MotionEvent ev) {
        if (!enable || (edgeFlags & EDGE_LEFT) == 0 || content == null) {
            return false;
        }
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = downX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                if (dragging) {
                    content.setTranslationX(Math.max(0, dx));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && dx > getWidth() / 3f) {
                    activity.finish();
                } else {
                    content.setTranslationX(0);
                }
                tracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationX(0);
                tracking = false;
                break;
        }
        return dragging;
    }
}
