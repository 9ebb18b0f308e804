/*
 * Lists the user's messages of one type, page by page, under a header with two tabs that switch
 * the type and show unread counts from the server. A refresh (first load, tab switch or read-all)
 * restarts at page 1 and re-fetches the counts; a load-more fetches the next page. Paging state
 * (page, isRefresh, DEFAULT_PAGE_SIZE, setEnd, finishLoad, rxManager) comes from BaseListActivity.
 * showTabs writes to tvNotice and tvSystem, so getHeaderView must have inflated the header before
 * any call that reaches it.
 */
package com.work.bike.view.person.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.tool.NoDoubleClickListener;
import com.work.bike.R;
import com.work.bike.api.UserApi;
import com.work.bike.common.KSEventBusBean;
import com.work.bike.data.BaseResponseListBean;
import com.work.bike.data.MessageBean;
import com.work.bike.data.UnreadBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Message centre: two tabs, notices and system messages, each with its unread count, a paged
 * list of the chosen type, and "全部已读" marking that type read.
 */
public class MessageActivity extends BaseListActivity {
    /**
     * Made in getAdapter; loadListData either replaces its rows or appends to them.
     */
    private MessageAdapter mAdapter;
    private View header;
    private TextView tvNotice;
    private TextView tvSystem;
    /** "notice" or "system", the type the list shows. */
    private String type = "notice";
    /**
     * Null until the first count answer arrives; showTabs reads null as zero for both tabs.
     */
    private UnreadBean unreadBean;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setDefalutTtitle("消息中心", "全部已读", new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                readAll();
            }
        });
        mAdapter = new MessageAdapter();
        return mAdapter;
    }

    /** Built once; BaseListActivity asks for it twice. */
    @Override
    public View getHeaderView() {
        if (header == null) {
            header = LayoutInflater.from(mActivity).inflate(R.layout.activity_message, null);
            tvNotice = header.findViewById(R.id.tv_notice);
            tvSystem = header.findViewById(R.id.tv_system);
            tvNotice.setOnClickListener(v -> selectType("notice"));
            tvSystem.setOnClickListener(v -> selectType("system"));
            showTabs();
        }
        return header;
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    private void selectType(String newType) {
        // Tapping the tab already shown does nothing, so it causes no reload.
        if (newType.equals(type)) return;
        type = newType;
        showTabs();
        // With isRefresh set, loadListData restarts at page 1, replaces the rows and asks for the
        // counts again.
        isRefresh = true;
        loadListData();
    }

    private void showTabs() {
        // A missing bean or count counts as 0, e.g. notice 3 shows "通知消息(3)" and 0 shows the plain
        // label; the shown tab is purple, the other grey.
        int notice = unreadBean == null || unreadBean.notice == null ? 0 : unreadBean.notice;
        int system = unreadBean == null || unreadBean.system == null ? 0 : unreadBean.system;
        tvNotice.setText(notice > 0 ? "通知消息(" + notice + ")" : "通知消息");
        tvSystem.setText(system > 0 ? "系统消息(" + system + ")" : "系统消息");
        tvNotice.setTextColor(Color.parseColor(type.equals("notice") ? "#7052F3" : "#666666"));
        tvSystem.setTextColor(Color.parseColor(type.equals("system") ? "#7052F3" : "#666666"));
    }

    @Override
    public void loadListData() {
        // A refresh goes back to page 1 and fetches the counts alongside the list; a load-more
        // steps page before asking, e.g. from 2 to 3.
        if (isRefresh) {
            page = 1;
            getUnreadCount();
        } else page++;
        // An answer for a tab that is no longer shown is dropped.
        final String shownType = type;
        Map<String, Object> params = new HashMap<>();
        // The type sent is the one shown when the request starts, the same value captured in
        // shownType.
        params.put("type", type);
        params.put("page", page);
        params.put("limit", DEFAULT_PAGE_SIZE);
        RetrofitClient.createApi(UserApi.class).getNewMessage(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<BaseResponseListBean<MessageBean>>(rxManager) {
                    @Override
                    protected void onSuccess(BaseResponseListBean<MessageBean> bean) {
                        if (!shownType.equals(type)) return;
                        setEnd(bean.list.data);
                        // A refresh replaces all rows with this page; a load-more appends it below
                        // the rows already shown.
                        if (isRefresh) mAdapter.setNewData(bean.list.data);
                        else mAdapter.addData(bean.list.data);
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
                        // Same rollback as onFailure: a failed load-more of page 3 sets page back
                        // to 2, so the next load-more asks for 3 again; a refresh stays at page 1.
                        if (!isRefresh) page--;
                        finishLoad();
                    }
                });
    }

    private void getUnreadCount() {
        RetrofitClient.createApi(UserApi.class).getUnreadCount()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<UnreadBean>(rxManager) {
                    @Override
                    protected void onSuccess(UnreadBean bean) {
                        // Counts are only fetched on a refresh, so they stay as they are between
                        // load-mores.
                        unreadBean = bean;
                        showTabs();
                    }
                });
    }

    /** Marks the shown type read, then reloads list and counts. */
    private void readAll() {
        Map<String, Object> params = new HashMap<>();
        // Only the type shown at the moment of the tap is marked read.
        params.put("type", type);
        RetrofitClient.createApi(UserApi.class).readAll(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Posted on the default EventBus so other subscribers learn that messages
                        // were read; the refresh that follows reloads both the list and the
                        // counts.
                        EventBus.getDefault().post(new KSEventBusBean.ReadMessage());
                        isRefresh = true;
                        loadListData();
                    }
                });
    }
}
