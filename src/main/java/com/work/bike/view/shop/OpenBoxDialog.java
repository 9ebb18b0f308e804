/*
 * Announces the prize from opening a blind box in a centered dialog. initView loads the spec_value
 * cover image with GlideUtil.loadBoxImage and shows its name. The close button only dismisses the
 * dialog. The see button opens OrderActivity, which lists the prizes, and then dismisses. Both
 * buttons use NoDoubleClickListener, so quick repeated taps are ignored.
 */
package com.work.bike.view.shop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;
import com.work.bike.data.DrawBoxBean;

public class OpenBoxDialog extends BaseDialog {
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_poster)
    RoundedImageView ivPoster;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_see)
    TextView tvSee;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private DrawBoxBean drawBoxBean;


    public OpenBoxDialog(@NonNull Context context, DrawBoxBean drawBoxBean) {
        super(context, Gravity.CENTER);
        this.drawBoxBean = drawBoxBean;
    }

    @Override
    protected void initView() {
        // spec_value is read with no null check, so the bean passed in must carry it.
        GlideUtil.loadBoxImage(ivPoster, drawBoxBean.spec_value.cover_image, context);
        tvName.setText(drawBoxBean.spec_value.name);
        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        tvSee.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                OrderActivity.start(context);
                dismiss();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_open_box;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
