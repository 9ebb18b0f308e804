/*
 * Shows the points shop: a two-column paged grid of blind boxes, the user's available points, and
 * a bar of this month's riding distance toward 300 km. BaseListFragment drives loading through
 * loadListData, which reads isRefresh and page. A refresh resets to page 1 and also refetches the
 * user and the ride report, while load-more only advances the page. getAdapter builds the adapter
 * and wires clicks on bound views, so it relies on the views being bound first. A RefreshIntegral
 * event refetches the user so the points text updates.
 */
package com.work.bike.view.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.tool.NoDoubleClickListener;
import com.work.bike.R;
import com.work.bike.api.RideApi;
import com.work.bike.api.ShopApi;
import com.work.bike.api.UserApi;
import com.work.bike.common.KSEventBusBean;
import com.work.bike.common.StoreSp;
import com.work.bike.data.BlindBoxBean;
import com.work.bike.data.ListData;
import com.work.bike.data.RideReportBean;
import com.work.bike.data.UserBean;

import java.util.HashMap;
import java.util.Map;

public class ShopFragment extends BaseListFragment {
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_integral_bg)
    View viewIntegralBg;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.iv_integral)
    ImageView ivIntegral;
    @BindView(R.id.tv_get_integral)
    TextView tvGetIntegral;
    @BindView(R.id.pb_task)
    ProgressBar pbTask;
    @BindView(R.id.view_position)
    View viewPosition;
    @BindView(R.id.tv_current_distance)
    TextView tvCurrentDistance;
    /**
     * Set only in getAdapter; loadListData and the click listener both use it, so they depend on
     * getAdapter having run.
     */
    private ShopAdapter mAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_shop;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        mAdapter = new ShopAdapter();
        // Taps on a cell's exchange button open that box's detail. A tap within DELAY ms of the
        // last accepted one is dropped, so a double tap 400 ms apart opens one screen.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > DELAY) {
                lastClickTime = currentTime;
                BoxDetailActivity.start(mActivity, mAdapter.getItem(position).id);
            }
        });

        // NoDoubleClickListener does its own debouncing, so this button does not use
        // lastClickTime.
        ivRecord.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MyIntegralActivity.start(mActivity);
            }
        });


        // The max matches the 300 km cap in getUserRideInfo, so one unit of progress is one whole
        // kilometre.
        pbTask.setMax(300);
        return mAdapter;
    }

    /**
     * Debounce window for the exchange button, in milliseconds.
     */
    public int DELAY = 1000;
    /**
     * Time of the last accepted exchange tap. Starting at 0 means the first tap always passes,
     * since the current time minus 0 is far above DELAY.
     */
    private long lastClickTime = 0;


    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        // Any other event is handled only by the superclass.
        if (eventBusBean instanceof KSEventBusBean.RefreshIntegral) {
            getUserInfo();
        }
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        // A refresh also reloads the points and ride progress. Resetting page here lets the same
        // request serve both refresh and load-more.
        if (isRefresh) {
            page = 1;
            getUserInfo();
            getUserRideInfo();
        } else {
            page++;
        }
        params.put("page", page);
        params.put("limit", DEFAULT_PAGE_SIZE);
        RetrofitClient.createApi(ShopApi.class).getBlindBoxList(params).compose(RxHelper.handleResult()).subscribe(new BaseObserver<ListData<BlindBoxBean>>(rxManager) {
            @Override
            protected void onSuccess(ListData<BlindBoxBean> listData) {
                // setEnd sees each page as it arrives. After that, a refresh replaces all rows and
                // a load-more appends the new ones.
                setEnd(listData.data);
                if (isRefresh) {
                    mAdapter.setNewData(listData.data);
                } else {
                    mAdapter.addData(listData.data);
                }
            }

            @Override
            protected void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                // The failed page is asked for again by the next load-more.
                if (!isRefresh) page--;
                finishLoad();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Same page rollback and load finish as onFailure, for errors raised instead of a
                // failure result.
                if (!isRefresh) page--;
                finishLoad();
            }
        });
    }

    private void getUserRideInfo() {
        Map<String, Object> map = new HashMap<>();
        // Asks for the current user's monthly ride report; total_distance from it drives the text
        // and the progress bar.
        map.put("report_type", "month");
        map.put("type", "user");
        RetrofitClient.createApi(RideApi.class)
                .getCurrentRideInfo(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<RideReportBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideReportBean t) {
                        // total_distance is in metres, shown in km. Text stops at 300km. The cast
                        // below drops any fraction, so 12.7 km gives progress 12, and ProgressBar
                        // clamps anything over its max of 300.
                        double km = t.total_distance / 1000.0;
                        if (km > 300) {
                            tvCurrentDistance.setText("300km");
                        } else {
                            tvCurrentDistance.setText(StringUtils.format1(km) + "km");
                        }
                        pbTask.setProgress((int) km);
                    }
                });
    }

    private void monthRideMaxScore() {
        RetrofitClient.createApi(ShopApi.class).monthRideMaxScore().compose(RxHelper.handleResult()).subscribe(new BaseObserver<String>(rxManager) {
            @Override
            protected void onSuccess(String s) {
                tvGetIntegral.setText("每月骑行最多可获得 " + s + " 积分,快去骑行吧");
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, matching the span count of 2 given to GridDecoration below.
        return new FastGridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridDecoration(false, 12, 2);
    }

    /**
     * Fetches the user, caches it through StoreSp and shows the available points. Called on every
     * refresh and on each RefreshIntegral event.
     */
    private void getUserInfo() {
        RetrofitClient.createApi(UserApi.class)
                .getUserInfo()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))

                .subscribe(new BaseObserver<UserBean>(rxManager) {

                    @Override
                    protected void onSuccess(UserBean t) {
                        StoreSp.saveUserBean(t);
                        tvIntegral.setText("可用积分 " + t.available_score);
                    }
                });

    }


}
