/*
 * Shows a bottom-anchored, paged list of companies fetched from the server, lets the user check
 * one, and hands the checked company to an OnClick callback on confirm. getAdapter builds the
 * adapter and wires the close, confirm, row-tap and search-key listeners. loadListData requests
 * one page, using the inherited isRefresh flag and page counter to choose between replacing the
 * list and appending to it. The selection is held in currentPosition and currentBean. It is
 * cleared on every refresh and restored when a refreshed page holds the companyId passed to the
 * constructor. setOnClick must be called before confirm is tapped with a selection.
 */
package com.work.bike.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.StringUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.work.bike.R;
import com.work.bike.api.UserApi;
import com.work.bike.data.CompanyBean;
import com.work.bike.data.ListData;
import com.work.bike.view.login.CompanyAdapter;

import java.util.HashMap;
import java.util.Map;

public class CompanyListDialog extends BaseListDialog {
    @BindView(R.id.base_smart)
    SmartRefreshLayout baseSmart;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.base_list)
    RecyclerView baseList;
    @BindView(R.id.view_info)
    ConstraintLayout viewInfo;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private CompanyAdapter mAdapter;
    /**
     * Index of the checked row in the adapter's data, or -1 when none is checked; reset on each
     * refresh.
     */
    private int currentPosition = -1;
    private CompanyBean currentBean;
    private OnClick onClick;
    /**
     * Id of the company to pre-check when a refreshed page contains it; -1 by default.
     */
    private int companyId = -1;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public CompanyListDialog(Context context, int companyId) {
        super(context, Gravity.BOTTOM);
        this.companyId = companyId;
    }

    /**
     * Besides creating the adapter, this wires every listener of the dialog, so the bound views
     * must already be set when it runs.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Confirm is refused with a toast until a row has been tapped or pre-checked.
                if (currentBean == null) {
                    ToastUtils.show("\u8bf7\u9009\u62e9\u6240\u5c5e\u516c\u53f8");
                    return;
                }
                // onClick is used without a null check, so setOnClick has to be called first.
                onClick.onClick(currentBean);
                dismiss();
            }
        });
        mAdapter = new CompanyAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the checked row again does nothing; a row cannot be unchecked, only
            // replaced.
            if (currentPosition == position) {
                return;
            }
            // The old row's flag is cleared before moving, so at most one item is checked. For
            // example, with row 2 checked, tapping row 5 sets row 2 false, row 5 true and
            // currentPosition to 5.
            if (currentPosition != -1) {
                mAdapter.getItem(currentPosition).isCheck = false;
            }
            currentPosition = position;
            currentBean = mAdapter.getItem(position);
            mAdapter.getItem(position).isCheck = true;
            // A full redraw is used because two rows may have changed.
            mAdapter.notifyDataSetChanged();
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action reloads; it restarts from page 1 with the box text
            // as filter.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                DeviceUtils.hideSoftKeyboard(context, etSearch);
                isRefresh = true;
                loadListData();
                return true;
            }
            return false;
        });
        return mAdapter;
    }

    @Override
    public void loadListData() {
        // A refresh drops the selection and sets page to 1; otherwise page advances before the
        // request, for example from 3 to 4.
        Map<String, Object> map = new HashMap<>();
        if (isRefresh) {
            currentPosition = -1;
            currentBean = null;
            page = 1;
        } else {
            page++;
        }
        map.put("page", page);
        map.put("limit", DEFAULT_PAGE_SIZE);
        // The name filter is sent only when the search box has text.
        if (!StringUtils.isEmpty(etSearch.getText().toString())) {
            map.put("name", etSearch.getText().toString());
        }
        RetrofitClient.createApi(UserApi.class)
                .getCompanyList(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ListData<CompanyBean>>(null) {
                    @Override
                    protected void onSuccess(ListData<CompanyBean> data) {
                        setEnd(data.data);
                        // Only a refreshed page is scanned for companyId; a pre-checked item
                        // becomes currentBean, so confirm accepts it without a tap.
                        if (isRefresh) {
                            // Pre-select the company the dialog was opened with
                            for (int i = 0; i < data.data.size(); i++) {
                                if (data.data.get(i).id == companyId) {
                                    currentPosition = i;
                                    currentBean = data.data.get(i);
                                    data.data.get(i).isCheck = true;
                                    break;
                                }
                            }
                            // Replacing the data matches the cleared selection; appending on
                            // load-more keeps existing indices, so currentPosition stays valid.
                            mAdapter.setNewData(data.data);
                        } else {
                            mAdapter.addData(data.data);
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
                        // Same rollback as onFailure: if page 4 fails, page returns to 3.
                        if (!isRefresh) page--;
                        finishLoad();
                    }
                });
    }

    @Override
    protected boolean isHeightMach() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_company_list;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    /**
     * Receives the confirmed company.
     */
    public interface OnClick {
        void onClick(CompanyBean bean);
    }
}
