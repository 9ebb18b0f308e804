// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout:
// the served 2.x layout under the 1.x name, taking the 1.x listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the 2.x events to the 1.x listener, with this layout as the 1.x RefreshLayout. */
    public com.scwang.smart.refresh.layout.api.RefreshLayout setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener listener) {
        return setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onLoadMore(SmartRefreshLayout.this);
            }
        });
    }

    /** 2.x needs a header and a footer: without one from the layout or a default creator, use the classic ones. */
    @Override
    protected void onAttachedToWindow() {
        if (mRefreshHeader == null && sHeaderCreator == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null && sFooterCreator == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        super.onAttachedToWindow();
    }
}
