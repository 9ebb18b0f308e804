package com.work.bike.widget.pullextend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds an {@link ExtendLayout} header and one content view (in either order). The header sits
 * above the visible area, as tall as this layout; pulling the content down while it is scrolled to
 * its top reveals the header. Released past the header's content size it opens fully (state
 * arrivedListHeight), otherwise it closes again (RESET). The open header closes through its
 * resetLayout.
 */
public class PullExtendLayout extends FrameLayout {
    private ExtendLayout header;
    private View content;
    /** How far the header is pulled down, in pixels. */
    private int offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;
    private ValueAnimator animator;

    public PullExtendLayout(Context context) {
        this(context, null);
    }

    public PullExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ExtendLayout) {
                if (header == null) header = (ExtendLayout) child;
            } else if (content == null) {
                content = child;
            }
        }
        header.resetLayout = () -> scrollToOffset(0);
    }

    /**
     * Opens the header after delayMillis: animated when smoothScroll, else at once.
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        postDelayed(() -> {
            if (smoothScroll) {
                scrollToOffset(header.getListSize());
            } else {
                setOffset(header.getListSize());
                header.setState(IExtendLayout.State.arrivedListHeight);
            }
        }, delayMillis);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        header.restListSize(h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        header.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(header.getListSize(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        header.layout(0, -header.getMeasuredHeight(), getWidth(), 0);
        // An open header follows a change of its height (e.g. when the bottom bar hides).
        if (header.getState() == IExtendLayout.State.arrivedListHeight && animator == null) {
            setOffset(header.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && offset == 0 && ev.getY() - downY > touchSlop && !canScrollUp(content)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return offset == 0;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (ev.getY() - downY <= touchSlop) return true;
                    dragging = true;
                    lastY = ev.getY();
                }
                setOffset(Math.max(0, offset + (int) (ev.getY() - lastY)));
                lastY = ev.getY();
                if (offset < header.getContentSize()) header.setState(IExtendLayout.State.NONE);
                else if (offset < header.getListSize()) header.setState(IExtendLayout.State.startShowList);
                else header.setState(IExtendLayout.State.beyondListHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    scrollToOffset(offset >= header.getContentSize() ? header.getListSize() : 0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** True when view or a view inside it can still scroll towards its top. */
    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    private void setOffset(int offset) {
        this.offset = offset;
        scrollTo(0, -offset);
        header.onPull(-offset);
    }

    /** Animates to target: the open header (arrivedListHeight) or closed (RESET). */
    private void scrollToOffset(int target) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        boolean open = target > 0;
        if (open) header.onRefreshing();
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> setOffset((int) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                header.setState(open ? IExtendLayout.State.arrivedListHeight : IExtendLayout.State.RESET);
            }
        });
        animator.start();
    }
}
