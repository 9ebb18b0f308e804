package com.work.bike.view.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.core.config.DefaultSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.utils.StringUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.work.bike.MainActivity;
import com.work.bike.R;
import com.work.bike.api.UserApi;
import com.work.bike.common.KSEventBusBean;
import com.work.bike.common.StoreSp;
import com.work.bike.data.RegisterBean;
import com.work.bike.view.person.PrivacyPolicyActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Phone and password login. Started with from=1 after a log-out, when no screen is left behind
 * it, so a successful login opens MainActivity; otherwise it just closes back to the caller.
 */
public class LoginActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etPsw;
    private int from;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("登录");
        from = getIntent().getIntExtra("from", 0);
        etPhone = findViewById(R.id.et_phone);
        etPsw = findViewById(R.id.et_psw);
        TextView tvRegister = findViewById(R.id.tv_register);
        tvRegister.setText(Html.fromHtml("还没有账号？<font color=\"#7052F3\">立即注册</font>"));
        // Same text offsets as RegisterActivity: 8–14 is 《用户协议》, 15–21 is 《隐私政策》.
        SpannableStringBuilder builder = new SpannableStringBuilder("登录即代表您同意《用户协议》与《隐私政策》");
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyPolicyActivity.start(mActivity, 2);
            }
        }, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyPolicyActivity.start(mActivity, 1);
            }
        }, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvAgree = findViewById(R.id.tv_agree);
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setText(builder);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_login).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    showMessage("请输入手机号");
                } else if (StringUtils.isEmpty(etPsw.getText().toString())) {
                    showMessage("请输入密码");
                } else {
                    login();
                }
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                RegisterActivity.start(mActivity, true);
            }
        });
        findViewById(R.id.tv_forget).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ForgetPswActivity.start(mActivity, 0);
            }
        });
    }

    /**
     * Stores access token, refresh token and user as RegisterActivity does, then tells the other
     * screens through LoginSuccess.
     */
    private void login() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etPhone.getText().toString());
        map.put("password", etPsw.getText().toString());
        RetrofitClient.createApi(UserApi.class).login(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<RegisterBean>(rxManager) {
                    @Override
                    protected void onSuccess(RegisterBean bean) {
                        DefaultSp.putToken(bean.userInfo.token);
                        DefaultSp.putRefreshToken(bean.userInfo.refresh_token);
                        StoreSp.saveUserBean(bean.userInfo);
                        DefaultSp.putIsLogin(true);
                        EventBus.getDefault().post(new KSEventBusBean.LoginSuccess());
                        if (from == 1) {
                            MainActivity.start(mActivity);
                        }
                        finish();
                    }
                });
    }

    /**
     * A registration opened from here logs the user in (RegisterActivity posts RefreshUserInfo),
     * so this screen is no longer needed behind MainActivity.
     */
    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.RefreshUserInfo) {
            finish();
        }
    }
}
