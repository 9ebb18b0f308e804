/*
 * Shows the signed-in user's registration status fetched from the server and offers the next step
 * for that status. initData fetches the user, caches it in StoreSp and userBean, fills the name,
 * phone and company rows, and picks the tip and button label from status; the button listener then
 * branches on the same status codes. Log-out clears the session and restarts at LoginActivity. A
 * RefreshUserInfo event, posted by RegisterActivity after a successful registration or
 * re-registration, closes this screen.
 */
package com.work.bike.view.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.config.DefaultSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.work.bike.R;
import com.work.bike.api.UserApi;
import com.work.bike.common.KSEventBusBean;
import com.work.bike.common.StoreSp;
import com.work.bike.data.UserBean;
import com.work.bike.dialog.CommonTipDialog;

public class RegisterInfoActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.view_company)
    LinearLayout viewCompany;
    /**
     * Name and phone are display-only here, bound as TextView although the ids match
     * RegisterActivity's inputs.
     */
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.view_name)
    LinearLayout viewName;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.view_account)
    LinearLayout viewAccount;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Null until the fetch succeeds; the button listener returns early while it is null.
     */
    private UserBean userBean;
    @Override
    public int getContentLayout() {
        return R.layout.activity_register_info;
    }

    public static void start(Context context){
        context.startActivity(new Intent(context,RegisterInfoActivity.class));
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }

    @Override
    public void initData() {
        getUserInfo();
    }

    private void getUserInfo() {
        RetrofitClient.createApi(UserApi.class).getUserInfo()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean bean) {
                        // The saved copy is what RegisterActivity prefills from when reopened in
                        // re-register mode for status 15.
                        StoreSp.saveUserBean(bean);
                        userBean = bean;
                        // companies_id 0 means no company, so the row is hidden; otherwise it
                        // shows the company name.
                        if (bean.companies_id==0){
                            viewCompany.setVisibility(View.GONE);
                        }else{
                            viewCompany.setVisibility(View.VISIBLE);
                            tvCompany.setText(bean.company_name);
                        }
                        etName.setText(userBean.username);
                        etPhone.setText(userBean.mobile);
                        // Tip and label per status: 0 and 1 show pending-review messages with a
                        // log-out label, 5 an approval message with a next-step label, 10 hides
                        // both tip and button, and 15 shows the server's reason on a highlighted
                        // background with a re-register label. Any other status leaves the
                        // layout's defaults.
                        switch (userBean.status){
                            case 0:
                                tvTip.setText("已提交申请请耐心等待公司审核1～3个工作日");
                                tvRegister.setText("退出登录");
                                break;
                            case 1:
                                tvTip.setText("已提交申请请耐心等待平台审核1～3个工作日");
                                tvRegister.setText("退出登录");
                                break;
                            case 5:
                                tvTip.setText("审核通过请点击下一步操作");
                                tvRegister.setText("下一步");
                                break;
                            case 10:
                                tvTip.setVisibility(View.GONE);
                                tvRegister.setVisibility(View.GONE);
                                break;
                            case 15:
                                tvTip.setText(bean.reason);
                                tvTip.setBackgroundResource(R.drawable.bg_ffe8e8_stroke_f88c8c);
                                tvRegister.setText("重新注册");
                                break;
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvRegister.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Actions mirror the labels. 0 and 1 confirm, then log out; 5 opens
                // InviteCodeActivity; 15 reopens RegisterActivity in re-register mode. Other
                // statuses, and a tap before the user has arrived, do nothing.
                if (userBean == null) return;
                switch (userBean.status){
                    case 0:
                    case 1:
                        // The dialog is shown before its text and callback are set; log-out runs
                        // only from its confirm callback.
                        CommonTipDialog dialog = new CommonTipDialog(mActivity);
                        dialog.show();
                        dialog.setInfoTxt("确认退出登陆吗？");
                        dialog.setOnClick(new CommonTipDialog.OnClick() {
                            @Override
                            public void onClick() {
                                loginOut();
                            }
                        });
                        break;
                    case 5:
                        InviteCodeActivity.start(mActivity);
                        break;
                    case 15:
                        RegisterActivity.start(mActivity,false);
                        break;
                }
            }
        });
    }

    /**
     * Clears the login flag, access token and cached user, finishes the activities tracked by
     * ActivityHandler, then starts LoginActivity with extra from set to 1 and finishes this
     * screen.
     */
    private void loginOut() {
        DefaultSp.putIsLogin(false);
        DefaultSp.putToken("");
        StoreSp.saveUserBean(null);
        ActivityHandler.getInstance().finishAllActivity();
        startActivity(new Intent(mActivity,LoginActivity.class).putExtra("from",1));
        finish();
    }

    @Override
    public void onEvent(EventBusBean messageEvent) {
        super.onEvent(messageEvent);
        // Closing on RefreshUserInfo removes this status screen once RegisterActivity reports a
        // new session, so it is not left behind MainActivity; other events reach only the base
        // handler.
        if (messageEvent instanceof KSEventBusBean.RefreshUserInfo){
            finish();
        }
    }
}
