/*
 * Collects name, phone, password, an optional company and agreement consent, then submits either a
 * new registration or, when started with isRegister false, a re-registration prefilled from the
 * stored user. initUi reads the mode and builds the agreement and login texts. initListener wires
 * every input so that each edit, picker choice or consent toggle calls checkStatus, which alone
 * enables the submit button. Submitting routes to register or reRegister by mode; both store the
 * returned token and user, open MainActivity and post RefreshUserInfo, which RegisterInfoActivity
 * listens for to close itself. companyId, identityType and isAgree are the state that the dialog
 * callbacks write and checkStatus reads.
 */
package com.work.bike.view.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.LocationClient;
import com.base.core.config.DefaultSp;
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
import com.work.bike.data.CompanyBean;
import com.work.bike.data.PickerBean;
import com.work.bike.data.RegisterBean;
import com.work.bike.data.UserBean;
import com.work.bike.dialog.CompanyListDialog;
import com.work.bike.dialog.PickerGenderDialog;
import com.work.bike.view.person.PrivacyPolicyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.view_company)
    LinearLayout viewCompany;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.view_name)
    LinearLayout viewName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.view_account)
    LinearLayout viewAccount;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.view_psw)
    LinearLayout viewPsw;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.view_agree)
    LinearLayout viewAgree;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.view_identity)
    LinearLayout viewIdentity;

    /**
     * Both dialogs are built on the first tap and then reused, so the options they are created
     * with (initial company id, initial picker index) are the values at first opening.
     */
    private CompanyListDialog companyListDialog;
    private PickerGenderDialog idDialog;

    /**
     * -1 means no company chosen. checkStatus blocks submission under identity 2 while it stays
     * -1, and the value is sent as company_id only when identityType is 2.
     */
    private int companyId = -1;
    /**
     * 1 for personal, 2 for company, matching the PickerBean values offered in the identity
     * dialog.
     */
    private int identityType = 1;
    private boolean isAgree = false;
    /**
     * True for a fresh registration, false for re-registration; initUi reads it from the intent
     * extra, and a missing extra keeps true.
     */
    private boolean isRegister = true;

    /**
     * Opens the screen in either mode; RegisterInfoActivity passes false for status 15.
     */
    public static void start(Context context,boolean isRegister){
        Intent intent = new Intent(context,RegisterActivity.class);
        intent.putExtra("isRegister",isRegister);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        isRegister = getIntent().getBooleanExtra("isRegister",true);
        // Re-registration prefills from the user saved in StoreSp, which RegisterInfoActivity
        // stores after fetching it, and treats agreement as already given. A non-zero companies_id
        // selects company identity and carries over the company; otherwise personal identity hides
        // the company row.
        if (!isRegister) {
            UserBean bean = StoreSp.getUserBean();
            isAgree = true;
            ivAgree.setImageResource(R.mipmap.ic_check_on);
            etName.setText(bean.username);
            etPhone.setText(bean.mobile);
            if (bean.companies_id!=0){
                tvCompany.setText(bean.company_name);
                companyId = bean.companies_id;
                tvIdentity.setText("公司");
                identityType = 2;
                viewCompany.setVisibility(View.VISIBLE);
            }else{
                tvIdentity.setText("个人");
                identityType = 1;
                viewCompany.setVisibility(View.GONE);
            }


        }
        // The span offsets index into this exact string. The first bracketed title occupies
        // characters 8 to 13 and the second 15 to 20, so the ranges 8–14 and 15–21 (end exclusive)
        // cover each title with its brackets, 21 being the full length. Changing the wording
        // requires recomputing them.
        SpannableStringBuilder builder = new SpannableStringBuilder("注册即代表您同意《用户协议》与《隐私政策》");
        ForegroundColorSpan userAgreementColor = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan privacyPolicyColor = new ForegroundColorSpan(Color.parseColor("#333333"));
        builder.setSpan(userAgreementColor, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyPolicyColor, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both titles get a colour span and a click span over the same range; the first opens
        // PrivacyPolicyActivity with 2, the second with 1.
        ClickableSpan userAgreementClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyPolicyActivity.start(mActivity,2);
            }
        };
        ClickableSpan privacyPolicyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyPolicyActivity.start(mActivity,1);
            }
        };
        builder.setSpan(userAgreementClick, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyPolicyClick, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the text
        // renders but clicks do nothing.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setText(builder);
        tvLogin.setText(Html.fromHtml("已有账号？<font color=\"#333333\">立即登录</font>"));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The company callback records the picked id and name and rechecks the button, since
        // choosing a company can satisfy the last condition for identity 2.
        viewCompany.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (companyListDialog==null){
                    companyListDialog = new CompanyListDialog(mActivity,companyId);
                    companyListDialog.setOnClick(new CompanyListDialog.OnClick() {
                        @Override
                        public void onClick(CompanyBean bean) {
                            companyId = bean.id;
                            tvCompany.setText(bean.name);
                            checkStatus();
                        }
                    });
                }
                companyListDialog.show();
            }
        });
        viewIdentity.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (idDialog==null){
                    List<PickerBean> list = new ArrayList<>();
                    list.add(new PickerBean("个人",1));
                    list.add(new PickerBean("公司",2));
                    // The initial index is identityType minus one, so 1 selects the first entry
                    // and 2 the second, matching list order.
                    idDialog = new PickerGenderDialog(mActivity,list,identityType-1);
                    idDialog.setOnClick(new PickerGenderDialog.OnClick() {
                        @Override
                        public void onClick(int value) {
                            // Reselecting the current value returns before touching views or
                            // rechecking. Switching back to personal hides the company row but
                            // leaves companyId as it was; checkStatus and both request builders
                            // ignore it for identity 1.
                            if (value==identityType) return;
                            identityType = value;
                            switch (value){
                                case 1:
                                    tvIdentity.setText("个人");
                                    viewCompany.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    tvIdentity.setText("公司");
                                    viewCompany.setVisibility(View.VISIBLE);
                                    break;
                            }
                            checkStatus();
                        }
                    });
                }
                idDialog.show();
                // The title is set after show(), on every opening.
                idDialog.setTitle("请选择");
            }
        });
        ivAgree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Toggles consent, swaps the checkbox image to match and rechecks the button.
                isAgree = !isAgree;
                ivAgree.setImageResource(isAgree?R.mipmap.ic_check_on:R.mipmap.ic_check_off);
                checkStatus();
            }
        });
        // Going to login only finishes this screen, returning to the previous one.
        tvLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Each of the three fields rechecks the button after every edit, so clearing any of them
        // disables submission again.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkStatus();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkStatus();
            }
        });
        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkStatus();
            }
        });
        tvRegister.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Privacy consent is recorded with the Baidu location SDK on every submit tap,
                // before any request is sent; the mode then selects the endpoint.
                LocationClient.setAgreePrivacy(true);
               if (isRegister){
                   register();
               }else{
                   reRegister();
               }
            }
        });
    }

    /**
     * Builds the body from the current field text. company_id is added only for company identity:
     * identityType 2 with companyId 7 adds company_id 7, while identity 1 omits the key entirely.
     */
    private void register() {
        Map<String,Object> map = new HashMap<>();
        if (identityType==2){
            map.put("company_id",companyId);
        }
        map.put("mobile",etPhone.getText().toString());
        map.put("username",etName.getText().toString());
        map.put("password",etPsw.getText().toString());
        map.put("registerType","mobile");
        RetrofitClient.createApi(UserApi.class).register(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<RegisterBean>(rxManager) {
                    // The access and refresh tokens and the nested userInfo are persisted before
                    // MainActivity starts, so the next screen and the RefreshUserInfo listeners
                    // see the new session.
                    @Override
                    protected void onSuccess(RegisterBean bean) {
                        DefaultSp.putToken(bean.userInfo.token);
                        DefaultSp.putRefreshToken(bean.userInfo.refresh_token);
                        StoreSp.saveUserBean(bean.userInfo);
                        MainActivity.start(mActivity);
                        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                    }
                });
    }

    /**
     * Same body shape as register but with re_mobile and re_username keys. The response is a plain
     * UserBean carrying only an access token, so the stored refresh token is not touched.
     */
    private void reRegister() {
        Map<String,Object> map = new HashMap<>();
        if (identityType==2){
            map.put("company_id",companyId);
        }
        map.put("re_mobile",etPhone.getText().toString());
        map.put("re_username",etName.getText().toString());
        map.put("password",etPsw.getText().toString());
        map.put("registerType","mobile");
        RetrofitClient.createApi(UserApi.class).reRegister(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean bean) {
                        DefaultSp.putToken(bean.token);
                        StoreSp.saveUserBean(bean);
                        MainActivity.start(mActivity);
                        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                    }
                });
    }

    /**
     * Sole gate for the submit button: consent, plus a non-empty name, phone and password as
     * judged by StringUtils.isEmpty, plus a chosen company when identityType is not 1. For
     * example, identity 2 with every field filled but companyId -1 stays disabled until a company
     * is picked.
     */
    private void checkStatus(){
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String psw = etPsw.getText().toString();
        if (identityType==1){
            tvRegister.setEnabled(isAgree&&!StringUtils.isEmpty(name)&&!StringUtils.isEmpty(phone)&&!StringUtils.isEmpty(psw));
        }else{
            tvRegister.setEnabled(isAgree&&!StringUtils.isEmpty(name)&&!StringUtils.isEmpty(phone)&&!StringUtils.isEmpty(psw)&&companyId!=-1);
        }
    }

}
