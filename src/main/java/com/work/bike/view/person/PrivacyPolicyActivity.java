/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the int extra
 * type: 1 selects the privacy policy; any other value, including the default 0 when the extra is
 * missing, selects the user agreement. initUi reads type and sets the title. initData then fetches
 * both texts in one request, and the callback renders the matching markdown as HTML.
 */
package com.work.bike.view.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.utils.MarkDownUtils;
import com.work.bike.R;
import com.work.bike.api.UserApi;
import com.work.bike.data.PrivacyPolicyBean;

/**
 * @Description: 隐私政策
 */
public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.product_spe_web)
    WebView productSpeWeb;
    /**
     * Read once in initUi and used again in the response callback, so the title and the shown text
     * follow the same value.
     */
    private int type;

    public static void start(Context mContext, int type) {
        Intent intent = new Intent(mContext, PrivacyPolicyActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void initUi() {
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            base_title.setDefalutTtitle("隐私政策");
        } else {
            base_title.setDefalutTtitle("用户协议");
        }

        // A transparent WebView background lets the page behind it show through.
        productSpeWeb.setBackgroundColor(Color.TRANSPARENT);
        productSpeWeb.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
    }

    @Override
    public void initData() {
        privacyPolicy();
    }

    @Override
    public void initListener() {

    }

    private void privacyPolicy() {
        RetrofitClient.createApi(UserApi.class).privacyPolicy()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<PrivacyPolicyBean>(rxManager) {
                    @Override
                    protected void onSuccess(PrivacyPolicyBean value) {
                        // The response carries both documents; only the one matching type is
                        // rendered.
                        String markdown = type == 1 ? value.privacy_policy : value.user_agreement;
                        productSpeWeb.getSettings().setJavaScriptEnabled(true);//可用JS
                        String htmlData = MarkDownUtils.getHtmlData(markdown);
                        // The HTML string is loaded in place with no base URL and utf-8 encoding,
                        // rather than being fetched from an address.
                        productSpeWeb.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                    }
                });
    }
}
