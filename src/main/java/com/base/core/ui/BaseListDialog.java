/*
 * Provides the same paged list as BaseListActivity, shown inside a BaseDialog. initView wires the
 * layout manager, adapter, header and refresh listeners, then starts the first load.
 * Pull-to-refresh and load-more set isRefresh and call the subclass's loadListData. The subclass
 * passes each fetched page to setEnd, which compares its size with DEFAULT_PAGE_SIZE to end paging
 * or keep it open.
 */
package com.base.core.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public abstract class BaseListDialog extends BaseDialog implements BaseListView {
    /**
     * 布局view的id
     */
    public RecyclerView recyclerView;

    public BaseListDialog(Context context, int gravity) {
        super(context, gravity);
    }

    @Override
    protected int getContentView() {
        // The list layout that BaseDialog.onCreate sets before it calls initView.
        return R.layout.layout_base_list;
    }

    //刷新控件
    public SmartRefreshLayout refreshLayout;
    /**
     * 单页数据量（默认20条,依情况自定）
     */
    public int DEFAULT_PAGE_SIZE = ConstantConfig.DEFAULT_PAGE_SIZE;

    @Override
    protected void initView() {
        // Runs from BaseDialog.onCreate after setContentView and binding, and before the window is
        // sized.
        recyclerView = findViewById(R.id.base_list);
        refreshLayout = findViewById(R.id.base_smart);
        // Without an override, the list uses a vertical LinearLayoutManager built from the
        // dialog's context.
        if (getLayoutManager() == null)
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        else
            recyclerView.setLayoutManager(getLayoutManager());
        if (getItemDecoration() != null)
            recyclerView.addItemDecoration(getItemDecoration());
        if (!canRefresh())
            refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Each callback sets isRefresh first, so setEnd knows whether the page is the first one or
        // a later one.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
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
        // setHeaderAndEmpty keeps the header shown when the list is empty.
        if (getHeaderView() != null) {
            adapter.addHeaderView(getHeaderView());
            adapter.setHeaderAndEmpty(true);
        }
        // The empty-list view is inflated, and its image and text views are kept in imgEmpty and
        // tvNoData.
        final View view = LayoutInflater.from(context).inflate(R.layout.empty_list, null);
        imgEmpty = view.findViewById(R.id.img_empty_list);
        imgEmpty.setImageResource(getEmptyImg());
        tvNoData = view.findViewById(R.id.tv_no_data);
        recyclerView.setAdapter(adapter);
        // Without autoRefresh the first load runs directly, with isRefresh still at its initial
        // true.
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
    public boolean autoRefresh() {
        return false;
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    /**
     * 单页数据处理
     *
     * @param list 获取到的list
     */
    public void setEnd(List<?> list) {
        // An empty or null first page turns load-more off; an empty later page marks the footer as
        // having no more data.
        if (EmptyUtils.isEmpty(list)) {//当空的时候，显示图并不加载更多
            if (isRefresh) {//初始化时的操作
                refreshLayout.setEnableLoadMore(false);
                finishLoad();
            } else
                refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setEnableLoadMore(true);
            if (isRefresh) {//刷新操作时
                // With a page size of 20, a 12-item refresh marks no more data and calls
                // canShowMore, while a full 20-item refresh keeps load-more open.
                if (list.size() < DEFAULT_PAGE_SIZE) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();//不会触发上拉事件的操作
                    canShowMore();
                } else {
                    refreshLayout.setNoMoreData(false);
                    finishLoad();
                }
            } else {//加载更多操作时
                // A short later page ends paging; a full one just stops the load-more indicator.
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
        // Stops both indicators, whichever one was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    //刷新管理
    public boolean isRefresh = true;
    //列表管理
    public TextView tvNoData;
    public ImageView imgEmpty;

    public int getEmptyImg() {
        return BaseCore.emptyImg;
    }

    /**
     * Starts at 1; this class never changes it.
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
