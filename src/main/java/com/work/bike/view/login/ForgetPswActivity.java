/*
 * Runs the screen for resetting or changing an account password by phone number, with a type flag
 * from start() choosing the title, the success message and what follows success. Text watchers on
 * the four inputs keep the submit button enabled only while all of them hold text. The get-code
 * button asks the server for a verification code. The submit button first compares the two
 * password entries and then sends phone, new password and code. On success, reset mode simply
 * closes, while change mode clears the stored session and returns to login.
 */
package com.work.bike.view.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.config.DefaultSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;
import com.work.bike.R;
import com.work.bike.api.UserApi;
import com.work.bike.common.StoreSp;
import com.work.bike.widget.IdentifyCodeTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 方法描述：忘记密码
 */
public class ForgetPswActivity extends BaseActivity {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.view_account)
    LinearLayout viewAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.view_code)
    LinearLayout viewCode;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.view_psw)
    LinearLayout viewPsw;
    @BindView(R.id.et_psw_again)
    EditText etPswAgain;
    @BindView(R.id.view_psw_again)
    LinearLayout viewPswAgain;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Read once in initUi from the intent; only 0 means reset, and any other value, not just 1, is
     * handled as the change-password mode by every check in this class.
     */
    private int type;// 0 忘记密码 1 修改密码

    /**
     * Stores type under the "type" extra, which initUi reads back with a default of 0, so a launch
     * that skips this method opens in reset mode.
     */
    public static void start(Context mActivity, int type) {
        Intent intent = new Intent(mActivity, ForgetPswActivity.class);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUi() {
        // Hides the shared title bar; the layout's own iv_back and tv_title take its place.
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);

        type = getIntent().getIntExtra("type", 0);
        tvTitle.setText(type == 0 ? "忘记密码" : "修改密码");
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        tvGetCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getVerifyCode();
            }
        });
        // The enabled state only guarantees that the four fields are non-empty, so whether the two
        // passwords match is checked here at tap time, and a mismatch shows a message without
        // sending any request.
        tvLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String psw = etPsw.getText().toString();
                String pswAgain = etPswAgain.getText().toString();
                if(!pswAgain.equals(psw)){
                    showMessage("输入的两次密码不一致");
                }else{
                    retrievePassword();
                }
            }
        });

        // All four watchers do the same thing: any edit to phone, code, password or repeated
        // password recomputes the submit button's state through checkStatus.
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

        etCode.addTextChangedListener(new TextWatcher() {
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

        etPswAgain.addTextChangedListener(new TextWatcher() {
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

    }

    /**
     * Enables tvLogin only when all four fields are non-empty; for example, phone, code and
     * password filled but the repeat field blank leaves it disabled. It never looks at content, so
     * mismatched passwords still enable it.
     */
    private void checkStatus() {
        String code = etCode.getText().toString();
        String phone = etPhone.getText().toString();
        String psw = etPsw.getText().toString();
        String pswAgain = etPswAgain.getText().toString();
        if (StringUtils.isEmpty(code) || StringUtils.isEmpty(phone) || StringUtils.isEmpty(psw)
                || StringUtils.isEmpty(pswAgain) ) {
            tvLogin.setEnabled(false);
        } else {
            tvLogin.setEnabled(true);
        }
    }

    /**
     * Requests a code under the user_retrieve_pwd template for the text currently in the phone
     * field.
     */
    private void getVerifyCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("template_code", "user_retrieve_pwd");
        params.put("mobile", etPhone.getText().toString());
        RetrofitClient.createApi(UserApi.class)
                .getVerifyCode(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object object) {
                        // Runs only after the request succeeds, so the get-code button is handed
                        // to IdentifyCodeTool.startTimeRed only when the server accepted it.
                        IdentifyCodeTool.startTimeRed(tvGetCode);
                    }
                });
    }

    /**
     * Sends the phone as account, the first password field as password and the code as captcha,
     * with type fixed to mobile; the repeat field is not sent, having already been compared in the
     * click handler.
     */
    private void retrievePassword() {
        Map<String, Object> params = new HashMap<>();
        params.put("account", etPhone.getText().toString());
        params.put("password", etPsw.getText().toString());
        params.put("captcha", etCode.getText().toString());
        params.put("type", "mobile");
        RetrofitClient.createApi(UserApi.class)
                .retrievePassword(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object object) {
                        // Both modes show a message first; reset mode then closes back to the
                        // previous screen, while change mode logs out through loginOut so the user
                        // signs in again with the new password.
                        showMessage(type == 0 ? "设置成功，请登录" : "修改成功，请重新登录");
                        if (type == 0) {
                            finish();
                        } else {
                            loginOut();
                        }
                    }
                });
    }

    /**
     * Clears the login flag, token and saved user before closing the activity stack, so the login
     * screen that opens next finds no session. The final finish() closes this activity too,
     * whether or not finishAllActivity already reached it.
     */
    private void loginOut() {
        DefaultSp.putIsLogin(false);
        DefaultSp.putToken("");
        StoreSp.saveUserBean(null);
        ActivityHandler.getInstance().finishAllActivity();
        // from=1 as in the other log-outs: nothing is left behind, so login must open MainActivity.
        startActivity(new Intent(mActivity, LoginActivity.class).putExtra("from", 1));
        finish();
    }

    @Override
    public int getContentLayout() {
        // Both modes share the activity_forget_login_psw layout; only the title text differs
        // between them.
        return R.layout.activity_forget_login_psw;
    }
}
