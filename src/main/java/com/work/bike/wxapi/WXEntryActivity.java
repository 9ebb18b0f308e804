/*
 * Activity that receives WeChat SDK callbacks for this app's share requests. Both onCreate and
 * onNewIntent route the current intent through initData, which builds an IWXAPI and hands it the
 * intent so the SDK calls back onReq or onResp on this object. onResp logs and closes the screen.
 */
package com.work.bike.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.example.common.utils.MyLogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.work.bike.R;

/**
 * <pre>
 *     desc   : 微信分享回调
 * </pre>
 */
public class WXEntryActivity extends AppCompatActivity implements
        IWXAPIEventHandler {

    /**
     * Replaced with a new instance on every initData call.
     */
    private IWXAPI iwxapi;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Must run before content is set; Android rejects feature requests after setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wechat_share);

        initData();

    }

    private void initData() {
        // 通过WXAPIFactory工厂获取IWXAPI的实例
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // Parses the SDK data in the intent and dispatches to onReq or onResp on this activity.
        iwxapi.handleIntent(getIntent(), this);
    }


    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     */
    @Override
    public void onResp(BaseResp resp) {
        MyLogUtils.d("wx_share_result:");
        // Closes whatever the result; the response code is not inspected.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in initData would return the old intent and re-handle the
        // previous callback.
        setIntent(intent);
        initData();
    }
}
