/*
 * Bottom-anchored dialog that shows a box's cover, name and price and hands the buy decision back
 * to the caller through OnBuyClick. The buy button calls confirm and then dismisses the dialog,
 * while the close icon only dismisses it. In BoxDetailActivity the same bean is then handed to the
 * pay dialog.
 */
package com.work.bike.view.shop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;
import com.work.bike.data.BlindBoxBean;

public class BuyBoxDialog extends BaseDialog {
    @BindView(R.id.iv_poster)
    RoundedImageView ivPoster;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.view_price)
    LinearLayout viewPrice;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    private OnBuyClick onBuyClick;
    private BlindBoxBean boxBean;

    public void setOnBuyClick(OnBuyClick onBuyClick) {
        this.onBuyClick = onBuyClick;
    }

    /**
     * Gravity.BOTTOM is passed to the base dialog, unlike the centered pay dialog; boxBean must be
     * non-null because initView reads three of its fields.
     */
    public BuyBoxDialog(Context context, BlindBoxBean boxBean) {
        super(context, Gravity.BOTTOM);
        this.boxBean = boxBean;
    }

    @Override
    protected void initView() {
        // The image is loaded with the dialog's own context.
        GlideUtil.loadBoxImage(ivPoster, boxBean.cover_image, context);
        tvName.setText(boxBean.name);
        tvPrice.setText(boxBean.price);
        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        // setOnBuyClick must have been called before the tap. confirm runs before dismiss, so the
        // next dialog opens while this one closes.
        tvBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBuyClick.confirm();
                dismiss();
            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_buy_box;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    public interface OnBuyClick {
        void confirm();
    }
}
