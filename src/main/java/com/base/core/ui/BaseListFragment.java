/*
 * Drives a paged RecyclerView inside a fragment. initUi finds the list and refresh views, installs
 * the layout, decoration, listeners, adapter and empty view, then starts the first load.
 * Pull-to-refresh and load-more both set isRefresh and call the subclass's loadListData. Its
 * result must come back through setEnd, which uses the page size to decide whether more pages can
 * load.
 */
package com.base.core.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.EmptyUtils;
import com.base.core.config.ConstantConfig;
import com.base.core.ui.mvp.BaseListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.core.fastbase.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * The paging of {@link BaseListActivity} inside a fragment. The subclass layout must hold a
 * SmartRefreshLayout base_smart around a RecyclerView base_list. Views are bound before
 * getAdapter runs.
 */
public abstract class BaseListFragment extends BaseFragment implements BaseListView {
    public RecyclerView recyclerView;
    //刷新控件
    public SmartRefreshLayout refreshLayout;
    /**
     * 单页数据量（默认20条,依情况自定）
     */
    public int DEFAULT_PAGE_SIZE = ConstantConfig.DEFAULT_PAGE_SIZE;

    @Override
    public void initUi() {
        View root = getView();
        // getView is set here because BaseFragment calls initUi from onViewCreated.
        recyclerView = root.findViewById(R.id.base_list);
        refreshLayout = root.findViewById(R.id.base_smart);
        if (getLayoutManager() == null)
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        else
            recyclerView.setLayoutManager(getLayoutManager());
        if (getItemDecoration() != null)
            recyclerView.addItemDecoration(getItemDecoration());
        // Only refresh is disabled; load-more is still governed by setEnd.
        if (!canRefresh())
            refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        // Load-more stays off while the items do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // isRefresh is set before loading so that setEnd knows which mode produced the
                // result.
                isRefresh = false;
                loadListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                loadListData();
            }
        });
        BaseQuickAdapter adapter = getAdapter();
        if (getHeaderView() != null) {
            adapter.addHeaderView(getHeaderView());
            // Keeps the empty view visible together with a header.
            adapter.setHeaderAndEmpty(true);
        }
        // The empty view shows BaseCore.emptyImg, so the app sets that id at start-up; it is
        // inflated without a parent because the adapter places it.
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.empty_list, null);
        ImageView imgEmpty = view.findViewById(R.id.img_empty_list);
        imgEmpty.setImageResource(BaseCore.emptyImg);
        adapter.setEmptyView(view);//设置空布局
        recyclerView.setAdapter(adapter);
        // Either path reaches loadListData with isRefresh still true from its initial value, so
        // the first answer is handled as page one; autoRefresh also plays the animation through
        // onRefresh.
        if (autoRefresh())
            refreshLayout.autoRefresh();
        else
            loadListData();
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean autoRefresh() {
        return false;
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    /**
     * 单页数据处理, as {@link BaseListActivity#setEnd}.
     *
     * @param list 获取到的list
     */
    public void setEnd(List<?> list) {
        // For an empty or null page, a refresh turns load-more off and leaves the empty view
        // showing, while a load-more shows the no-more-data footer.
        if (EmptyUtils.isEmpty(list)) {//当空的时候，显示图并不加载更多
            if (isRefresh) {//初始化时的操作
                refreshLayout.setEnableLoadMore(false);
                finishLoad();
            } else
                refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setEnableLoadMore(true);
            if (isRefresh) {//刷新操作时
                // A short first page is also the last; for example, 12 rows against a page size of
                // 20 ends the refresh and sets no-more-data, and canShowMore then lets a subclass
                // react.
                if (list.size() < DEFAULT_PAGE_SIZE) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();//不会触发上拉事件的操作
                    canShowMore();
                } else {
                    // A full page of 20 resets the no-more-data flag that an earlier short page
                    // may have set, so scrolling can load again.
                    refreshLayout.setNoMoreData(false);
                    finishLoad();
                }
            } else {//加载更多操作时
                // Load-more uses the same test: 20 rows keep paging open, while 7 rows close it.
                if (list.size() < DEFAULT_PAGE_SIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//不会触发上拉事件的操作
                    canShowMore();
                } else
                    finishLoad();
            }
        }
    }

    /**
     * 单页数据量小于DEFAULT_PAGE_SIZE时
     */
    public void canShowMore() {
    }

    /**
     * 结束刷新和加载
     */
    public void finishLoad() {
        // Both are ended because setEnd does not track which animation is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    //刷新管理
    public boolean isRefresh = true;

    /**
     * Starts at 1. This class never changes it.
     */
    public int page = 1;

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }
}
