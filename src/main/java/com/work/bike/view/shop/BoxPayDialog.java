/*
 * Centered dialog that shows a box price and hands the pay decision back to its caller. The caller
 * builds it with a BlindBoxBean, shows it and sets an OnPayClick. The pay button calls confirm and
 * then closes the dialog, while the close icon only closes it.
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
import com.work.bike.R;
import com.work.bike.data.BlindBoxBean;

public class BoxPayDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.view_price)
    LinearLayout viewPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private OnPayClick onPayClick;
    private BlindBoxBean boxBean;

    public void setOnPayClick(OnPayClick onPayClick) {
        this.onPayClick = onPayClick;
    }

    /**
     * boxBean must be non-null, because initView reads its price directly.
     */
    public BoxPayDialog(Context context, BlindBoxBean boxBean) {
        super(context, Gravity.CENTER);
        this.boxBean = boxBean;
    }

    @Override
    protected void initView() {
        tvPrice.setText(boxBean.price);
        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        // setOnPayClick must have been called before the tap, since onPayClick is called here
        // without a null check; confirm runs before dismiss.
        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onPayClick.confirm();
                dismiss();
            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_box_pay;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    public interface OnPayClick {
        void confirm();
    }
}
