/*
 * Shows the details of a drawn prize's card in a centered dialog. The DrawBoxBean given to the
 * constructor is kept, and initView fills the key, value, face value, expiry date and remark from
 * its cami field into the bound views. The close button dismisses the dialog, and the copy button
 * passes the cami value to StringUtils.copyText. Both buttons use NoDoubleClickListener, so quick
 * repeated taps are ignored.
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
import com.example.common.utils.StringUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.work.bike.R;
import com.work.bike.data.DrawBoxBean;

public class GoodsInfoDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_cardamom)
    TextView tvCami;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_effect_time)
    TextView tvEffectTime;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    /**
     * Held until initView runs, which reads its cami field with no null check, so callers must
     * pass a bean whose cami is set.
     */
    private DrawBoxBean boxBean;


    public GoodsInfoDialog(@NonNull Context context, DrawBoxBean boxBean) {
        super(context, Gravity.CENTER);
        this.boxBean = boxBean;
    }

    @Override
    protected void initView() {
        tvCardNumber.setText(boxBean.cami.key);
        tvCami.setText(boxBean.cami.value);
        // The face value is formatted by StringUtils.format2 and then prefixed with a yuan sign.
        tvValue.setText("¥" + StringUtils.format2(boxBean.cami.face_value));
        // The expiry row is filled only when expire_time is non-empty. Text up to the first space
        // is kept, so a "date time" string shows only its date part after the prefix.
        if (!StringUtils.isEmpty(boxBean.cami.expire_time)) {
            tvEffectTime.setText("截止至" + boxBean.cami.expire_time.split(" ")[0]);
        }
        tvUse.setText(boxBean.cami.remark);
        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        tvCopy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The copy button copies cami.value, the same text shown in tvCami, not the
                // card number.
                StringUtils.copyText(context, boxBean.cami.value);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_goods_info;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
