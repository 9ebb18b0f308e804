package com.base.core.ui.mvp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A paged list: the adapter, how a page loads, and optional header and layout.
 */
public interface BaseListView {
    BaseQuickAdapter getAdapter();

    /**
     * Loads page 1 when isRefresh is true, else the next page; the answer goes to setEnd.
     */
    void loadListData();

    /**
     * Null for no header.
     */
    View getHeaderView();

    /**
     * True to start with the refresh animation rather than a silent first load.
     */
    boolean autoRefresh();

    boolean canRefresh();

    /**
     * Null for a vertical LinearLayoutManager.
     */
    RecyclerView.LayoutManager getLayoutManager();

    /**
     * Null for none.
     */
    RecyclerView.ItemDecoration getItemDecoration();
}
