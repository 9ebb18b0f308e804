/*
 * Pages through earlier feedback entries into a FeedbackAdapter list. BaseListActivity calls
 * getAdapter and loadListData and supplies isRefresh, page, DEFAULT_PAGE_SIZE and finishLoad. A
 * refresh restarts at page 1 and replaces the rows, while a load-more asks for the next page and
 * appends it. On failure a load-more steps page back, so the same page is asked for again next
 * time.
 */
package com.work.bike.view.person.feedback;

import android.content.Context;
import android.content.Intent;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.bike.api.UserApi;
import com.work.bike.data.FeedbackBean;
import com.work.bike.data.ListData;

import java.util.HashMap;
import java.util.Map;

public class FeedbackRecordActivity extends BaseListActivity {

    private FeedbackAdapter mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackRecordActivity.class);
        context.startActivity(intent);
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        // The title is set here because getAdapter is this class's only setup hook.
        titlebar.setDefalutTtitle("反馈记录");
        mAdapter = new FeedbackAdapter();
        return mAdapter;
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    @Override
    public void loadListData() {
        Map<String, Object> params = new HashMap<>();
        // For example, after pages 1 and 2 a load-more asks for page 3, while a refresh asks for
        // page 1 again.
        if (isRefresh) {
            page = 1;
        } else page++;
        params.put("page", page);
        params.put("limit", DEFAULT_PAGE_SIZE);

        RetrofitClient.createApi(UserApi.class).feedbackList(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ListData<FeedbackBean>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<FeedbackBean> data) {
                        // The page list goes to setEnd before it is shown.
                        setEnd(data.data);
                        // A refresh replaces all rows; a load-more appends below the existing
                        // ones.
                        if (isRefresh) mAdapter.setNewData(data.data);
                        else mAdapter.addData(data.data);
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
                        // Network errors roll back the page like server failures, and finishLoad
                        // ends the loading state in both cases.
                        if (!isRefresh) page--;
                        finishLoad();
                    }
                });
    }
}
