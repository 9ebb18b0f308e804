/*
 * Lists the user's blind-box prizes page by page and shows a prize's card image full screen when
 * its row is tapped. getAdapter sets the background and title and installs the click handler.
 * loadListData asks ShopApi.getBoxOrder for the blind_box type with a page and page size, then
 * replaces the rows on refresh and appends them on load-more. When a load-more fails or errors,
 * the page counter is stepped back and finishLoad is called.
 */
package com.work.bike.view.shop;

import android.content.Context;
import android.content.Intent;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.bike.R;
import com.work.bike.api.ShopApi;
import com.work.bike.data.DrawBoxBean;
import com.work.bike.data.ListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pictureviewer.ImagePagerActivity;
import pictureviewer.PictureConfig;

public class OrderActivity extends BaseListActivity {
    private OrderAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OrderActivity.class));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        setBaseBackground(R.color.background);
        titlebar.setDefalutTtitle("盲盒奖品");
        mAdapter = new OrderAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DrawBoxBean orderBean = mAdapter.getItem(position);
            // Rows whose cami is null do nothing on tap, since the image to show is taken from
            // cami.
            if(orderBean.cami!=null){
                ArrayList<String> assets = new ArrayList<String>();
                assets.add(orderBean.cami.image);
                if (!EmptyUtils.isEmpty(assets)) {
                    // The viewer opens at index 0 of a one-image list, with the number display
                    // off, downloading disabled and ic_default_img as the placeholder.
                    PictureConfig config = new PictureConfig.Builder()
                            .setListData(assets)
                            .setPosition(0)
                            .setDownloadPath("pictureviewer")
                            .setIsShowNumber(false)
                            .needDownload(false)
                            .setPlacrHolder(R.drawable.ic_default_img)
                            .build();
                    ImagePagerActivity.startActivity(mActivity, config);
                }
            }

        });
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        // A refresh starts at page 1, and a load-more advances the counter before the request is
        // sent.
        if(isRefresh){
            page= 1;
        }else {
            page++;
        }
        map.put("type","blind_box");
        map.put("page", page);
        map.put("limit", DEFAULT_PAGE_SIZE);
        RetrofitClient.createApi(ShopApi.class).getBoxOrder(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ListData<DrawBoxBean>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<DrawBoxBean> data) {
                        // setEnd is given each page's rows before they reach the adapter.
                        setEnd(data.data);
                        if (isRefresh) {
                            mAdapter.setNewData(data.data);
                        } else {
                            mAdapter.addData(data.data);
                        }
                    }

                    @Override
                    protected void onFailure(String error, int code) {
                        super.onFailure(error, code);
                        // The failed page is asked for again by the next load-more.
                        if (!isRefresh) page--;
                        finishLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same rollback as onFailure. If a load-more for page 3 errors, page
                        // returns to 2, so the next load-more asks for 3 again.
                        if (!isRefresh) page--;
                        finishLoad();
                    }
                });
    }

    @Override
    public boolean greyTitle() {
        return true;
    }
}
