/*
 * Shows the sign-in rules in a bottom-anchored dialog. initView sets the title image and the close
 * button, makes the WebView transparent, and then requests the rule text through
 * RideApi.clockInRule. On success, the text goes through MarkDownUtils.getHtmlData and the result
 * is loaded into the WebView as HTML.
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

public class SignRuleDialog extends BaseDialog {

    /**
     * These fields are filled by SignRuleDialog_ViewBinding, so each id must exist in
     * dialog_challenge_active.
     */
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


    public SignRuleDialog(Context context) {
        // Bottom gravity is passed to BaseDialog.
        super(context, Gravity.BOTTOM);
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected boolean isHeightMach() {
        return true;
    }

    @Override
    protected int getContentView() {
        // The layout is shared by name with the challenge dialog; only the title image set in
        // initView sets this dialog apart.
        return R.layout.dialog_challenge_active;
    }

    @Override
    protected void initView() {
        ivTitle.setImageResource(R.mipmap.ic_sign_rule);
        // NoDoubleClickListener calls onNoDoubleClick rather than onClick, so dismiss goes in that
        // method.
        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        // The background is set and then its drawable's alpha is set to 0, so the page draws over
        // the dialog's own background; setBackgroundColor gives the WebView a ColorDrawable, so
        // getBackground is not null here.
        productSpeWeb.setBackgroundColor(Color.TRANSPARENT);
        productSpeWeb.getBackground().setAlpha(0);
        // The rules are fetched again each time initView runs; nothing is cached between openings.
        clockInRule();
    }

    private void clockInRule() {
        // Only onSuccess is overridden, so this dialog does nothing itself when the request fails
        // and the WebView stays empty.
        RetrofitClient.createApi(RideApi.class)
                .clockInRule()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<String>(null) {
                    @Override
                    protected void onSuccess(String s) {
                        // JavaScript is enabled only after the response arrives, just before the
                        // page is loaded.
                        productSpeWeb.getSettings().setJavaScriptEnabled(true);
                        String htmlData = MarkDownUtils.getHtmlData(s);
                        // A null base URL makes WebView use about:blank, so relative links in the
                        // HTML have no base to resolve against.
                        productSpeWeb.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                    }
                });
    }
}
