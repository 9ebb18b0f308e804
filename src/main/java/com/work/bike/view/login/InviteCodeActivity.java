package com.work.bike.view.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.utils.StringUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.work.bike.R;
import com.work.bike.api.UserApi;
import com.work.bike.common.KSEventBusBean;
import com.work.bike.common.StoreSp;
import com.work.bike.data.UserBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Last registration step for an approved user (status 5): an active user's invite code activates
 * the account. The fresh user is stored and RefreshUserInfo posted, which closes
 * RegisterInfoActivity and reloads home; this screen then closes too.
 */
public class InviteCodeActivity extends BaseActivity {
    private EditText etCode;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteCodeActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_invite_code;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("邀请码");
        etCode = findViewById(R.id.et_code);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_confirm).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (StringUtils.isEmpty(etCode.getText().toString())) {
                    showMessage("请输入邀请码");
                } else {
                    inviteLogin();
                }
            }
        });
    }

    private void inviteLogin() {
        Map<String, Object> map = new HashMap<>();
        map.put("invite_code", etCode.getText().toString().trim());
        RetrofitClient.createApi(UserApi.class).inviteLogin(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        getUserInfo();
                    }
                });
    }

    private void getUserInfo() {
        RetrofitClient.createApi(UserApi.class).getUserInfo()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean bean) {
                        StoreSp.saveUserBean(bean);
                        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                        finish();
                    }
                });
    }
}
