package com.work.bike.widget.pullextend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel that a {@link PullExtendLayout} reveals by pulling. It holds the view made by
 * {@link #createLoadingView}, is told how far it is pulled ({@link #onPull}) and which phase the
 * pull is in ({@link #setState}), and passes phase changes on to a {@link StateLayout}.
 */
public abstract class ExtendLayout extends FrameLayout implements IExtendLayout {

    /** Hears the phases of the panel, e.g. open (arrivedListHeight) and closed (RESET). */
    public interface StateLayout {
        void onStateChange(IExtendLayout.State state);
    }

    /** Closes the panel; set by the PullExtendLayout that holds it. */
    public interface ResetLayout {
        void onRest();
    }

    protected StateLayout stateLayout;
    protected ResetLayout resetLayout;
    /** The scrolling part of the panel's view, which subclasses move while it is pulled. */
    protected View childScrollView;
    private State state = State.RESET;

    public ExtendLayout(Context context) {
        this(context, null);
    }

    public ExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View contentView = createLoadingView(context, attrs);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bindView(contentView);
    }

    public void setStateLayout(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
    }

    /** The container reports the height the panel opens to. */
    public void restListSize(int listSize) {
    }

    /** The height of the open panel. */
    public abstract int getListSize();

    protected abstract View createLoadingView(Context context, AttributeSet attrs);

    protected abstract void bindView(View contentView);

    /** Pulled less than {@link #getContentSize()}: releasing closes it again. */
    protected abstract void onPullToRefresh();

    /** Pulled past {@link #getContentSize()}: releasing opens the panel. */
    protected abstract void onReleaseToRefresh();

    /** The panel starts moving open. */
    protected abstract void onRefreshing();

    /** Closed. */
    protected abstract void onReset();

    /** Fully open. */
    protected abstract void onArrivedListHeight();

    @Override
    public void setState(State state) {
        if (this.state == state) return;
        this.state = state;
        switch (state) {
            case NONE:
                onPullToRefresh();
                break;
            case startShowList:
                onReleaseToRefresh();
                break;
            case arrivedListHeight:
                onArrivedListHeight();
                break;
            case RESET:
                onReset();
                break;
            default:
                break;
        }
    }

    @Override
    public State getState() {
        return state;
    }
}
