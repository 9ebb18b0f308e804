/*
 * Builds a paged list screen on top of BaseActivity. Its layout has a RecyclerView inside a
 * SmartRefreshLayout and its own title bar. initUi wires the layout manager, adapter, header,
 * empty view and refresh listeners, then starts the first load. Pull-to-refresh and load-more both
 * set isRefresh and call the subclass's loadListData. The subclass reports each fetched page
 * through setEnd, which compares its size with DEFAULT_PAGE_SIZE to decide whether more pages may
 * follow and stops the indicators.
 */
package com.base.core.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.EmptyUtils;
import com.base.core.config.ConstantConfig;
import com.base.core.ui.mvp.BaseListView;
import com.base.core.widget.BaseTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.core.fastbase.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class BaseListActivity extends BaseActivity implements BaseListView {
    /**
     * 布局view的id
     */
    public RecyclerView recyclerView;
    private LinearLayout base_group;
    /**
     * Looked up in initUi and hidden by setEnd and finishLoad; null-checked in both because the
     * layout may lack it.
     */
    private View base_view;

    @Override
    public int getContentLayout() {
        // BaseActivity.onCreate inflates this into fl_content and later calls initUi.
        return R.layout.activity_base_list;
    }

    /**
     * Takes a resource id, not a color value, and works only after initUi has found base_group.
     */
    public void setBaseBackground(int color) {
        base_group.setBackgroundResource(color);
    }

    //标题
    public BaseTitleBar titlebar;
    //刷新控件
    public SmartRefreshLayout refreshLayout;
    /**
     * 单页数据量（默认20条,依情况自定）
     */
    public int DEFAULT_PAGE_SIZE = ConstantConfig.DEFAULT_PAGE_SIZE;

    @Override
    public void initUi() {
        // Hides the shell title; titlebar from the list layout is used instead.
        base_title.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.base_list);
        refreshLayout = findViewById(R.id.base_smart);
        titlebar = findViewById(R.id.titlebar);
        base_view = findViewById(R.id.base_view);
        base_group = findViewById(R.id.base_group);
        // Without an override, the list uses a vertical LinearLayoutManager.
        if (getLayoutManager() == null)
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        else
            recyclerView.setLayoutManager(getLayoutManager());
        if (getItemDecoration() != null)
            recyclerView.addItemDecoration(getItemDecoration());
        if (!canRefresh())
            refreshLayout.setEnableRefresh(false);
        if (greyTitle())
            titlebar.setTitleColorGrey();
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Each callback sets isRefresh before calling loadListData, so setEnd can tell a first
        // page from a later one.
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
        // setHeaderAndEmpty keeps the header visible while the empty view is showing.
        if (getHeaderView() != null) {
            adapter.addHeaderView(getHeaderView());
            adapter.setHeaderAndEmpty(true);
        }
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.empty_list, null);
        imgEmpty = view.findViewById(R.id.img_empty_list);
        imgEmpty.setImageResource(getEmptyImg());
        tvNoData = view.findViewById(R.id.tv_no_data);
        // The empty view is attached only if isShowEmptyImg is true at this point, so
        // setShowEmptyImg has to be called before initUi, that is, before super.onCreate.
        if (isShowEmptyImg) {
            adapter.setEmptyView(view);//设置空布局
        }
        recyclerView.setAdapter(adapter);
        // autoRefresh shows the indicator and goes through onRefresh. Otherwise loadListData runs
        // directly with isRefresh still at its initial true.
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
     * 单页数据处理
     *
     * @param list 获取到的list
     */
    public void setEnd(List<?> list) {
        if (base_view != null)
            base_view.setVisibility(View.GONE);
        // For a null or empty page: on a refresh, load-more is turned off and the indicators stop;
        // on a load-more, the footer is marked as having no more data.
        if (EmptyUtils.isEmpty(list)) {//当空的时候，显示图并不加载更多
            if (isRefresh) {//初始化时的操作
                refreshLayout.setEnableLoadMore(false);
                finishLoad();
            } else
                refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setEnableLoadMore(true);
            if (isRefresh) {//刷新操作时
                // With a page size of 20, a refresh returning 15 items stops the refresh, marks no
                // more data and calls canShowMore. A refresh returning 20 clears the no-more flag
                // so the next pull loads page two.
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
                // A later page shorter than DEFAULT_PAGE_SIZE ends paging; a full page leaves
                // load-more open.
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
        // Stops both indicators; it is harmless when only one of them is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (base_view != null)
            base_view.setVisibility(View.GONE);
    }


    public void setWhitebar() {
        // Styles titlebar, because base_title is hidden on this screen, and also paints the
        // refresh area.
        titlebar.rl_content.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titlebar.tvCenter.setTextColor(Color.parseColor("#333333"));
        titlebar.tvRight.setTextColor(Color.parseColor("#333333"));
        titlebar.imgLeft.setImageResource(R.mipmap.icon_back_black);
        changeBarSyle(true);
        fl_bar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        fl_content.setBackgroundColor(Color.parseColor("#F5F5F5"));
        refreshLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
    }

    //刷新管理
    public boolean isRefresh = true;
    //列表管理
    public TextView tvNoData;
    public ImageView imgEmpty;
    private boolean isShowEmptyImg = true;

    public void setShowEmptyImg(boolean show) {
        isShowEmptyImg = show;
    }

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
