/*
 * Shows a centered consent dialog. Its notice text ends in a colored link to the privacy policy
 * screen, and it has agree and disagree buttons. initView builds the styled text and sets a
 * movement method so the link takes taps, then wires both buttons. Each button reports the answer
 * to OnClick, stores it through StoreSp and dismisses. setOnClick must be called before either
 * button is pressed.
 */
package com.work.bike.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.example.common.tool.LinkMovementClickMethod;
import com.example.common.tool.NoDoubleClickListener;
import com.work.bike.R;
import com.work.bike.common.StoreSp;
import com.work.bike.view.person.PrivacyPolicyActivity;

public class PrivacyPolicyDialog extends BaseDialog {
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_disagree)
    TextView tvDisagree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public PrivacyPolicyDialog(Context context) {
        super(context, Gravity.CENTER);
    }

    @Override
    protected void initView() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder("\u672c\u5e94\u7528\u5c0a\u91cd\u5e76\u4fdd\u62a4\u6240\u6709\u7528\u6237\u7684\u4e2a\u4eba\u9690\u79c1\u6743\u3002\u4e3a\u4e86\u7ed9\u60a8\u63d0\u4f9b\u66f4\u51c6\u786e\u3001\u66f4\u6709\u4e2a\u6027\u5316\u7684\u670d\u52a1\uff0c\u672c\u5e94\u7528\u4f1a\u6309\u7167\u9690\u79c1\u653f\u7b56\u7684\u89c4\u5b9a\u4f7f\u7528\u548c\u62ab\u9732\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u3002\u53ef\u9605\u8bfb\u9690\u79c1\u653f\u7b56\u3002");
        // Opens PrivacyPolicyActivity with argument 1; updateDrawState removes the default
        // underline, so only the color marks the link.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyPolicyActivity.start(context, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Both spans cover the same range, so the link text is colored as well as clickable.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#7052F3"));
        // The last five characters form the clickable policy link
        spannableString.setSpan(clickableSpan, spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(spannableString);
        // Without a movement method, the TextView would not deliver taps to the ClickableSpan.
        tv1.setMovementMethod(LinkMovementClickMethod.getInstance());
        tvAgree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The callback runs before the answer is stored; onClick has no null check.
                onClick.onClick(true);
                StoreSp.saveFirstAgree(true);
                dismiss();
            }
        });
        tvDisagree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Disagreeing is also stored, as false, rather than left unset.
                onClick.onClick(false);
                StoreSp.saveFirstAgree(false);
                dismiss();
            }
        });
    }

    /**
     * Parses the given address and starts an ACTION_VIEW intent for it from the dialog's context.
     */
    private void openBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_privacy_policy;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    /**
     * Receives true for agree and false for disagree.
     */
    public interface OnClick {
        void onClick(boolean isYes);
    }
}
