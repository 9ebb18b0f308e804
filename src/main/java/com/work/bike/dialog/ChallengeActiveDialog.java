/*
 * Bottom dialog that fetches the challenge rules as text from RideApi, turns them into HTML with
 * MarkDownUtils and shows them in a WebView with a clear background. initView wires the close
 * button, clears the WebView background and then starts the request, so the views must already be
 * bound when it runs. The request's onSuccess fills the WebView; nothing is loaded until the call
 * returns. Both size flags return true for BaseDialog to read.
 */
package com.work.bike.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseDialog;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.MarkDownUtils;
import com.work.bike.R;
import com.work.bike.api.RideApi;

/**
 * 挑战赛活动规则介绍
 */
public class ChallengeActiveDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.view_scroll)
    NestedScrollView viewScroll;
    @BindView(R.id.view_info)
    ConstraintLayout viewInfo;
    @BindView(R.id.product_spe_web)
    WebView productSpeWeb;

    public ChallengeActiveDialog(Context context) {
        super(context, Gravity.BOTTOM);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_challenge_active;
    }

    @Override
    protected void initView() {
        // The close button dismisses through onNoDoubleClick rather than a plain click handler.
        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        // This call also gives the view a background drawable, so the getBackground call below
        // has one to work on.
        productSpeWeb.setBackgroundColor(Color.TRANSPARENT);
        // 设置背景颜色 透明
        productSpeWeb.getBackground().setAlpha(0);
        activityRules();
    }


    /**
     * Builds a RideApi client, unwraps the response with handleResult and applies requestWithDlg
     * with this dialog's context; only onSuccess is overridden, so a failure goes to
     * BaseObserver's own handling and leaves the WebView empty.
     */
    private void activityRules(){
        RetrofitClient.createApi(RideApi.class)
                .activityRules()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<String>(null) {

                    @Override
                    protected void onSuccess(String rules) {
                        // JavaScript is switched on before the HTML is loaded, so any script in
                        // the converted rules can run.
                        productSpeWeb.getSettings().setJavaScriptEnabled(true);
                        String content =  MarkDownUtils.getHtmlData(rules);
                        // With a null base URL, relative links get no site to resolve against.
                        productSpeWeb.loadDataWithBaseURL(null,content,"text/html","utf-8",null);
                    }
                });
    }


    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected boolean isHeightMach() {
        return true;
    }


}
