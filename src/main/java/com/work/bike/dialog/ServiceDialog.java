/*
 * Centered dialog that shows the support contact and working hours from a ServiceBean and closes
 * from its confirm button.
 */
package com.work.bike.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.example.common.tool.NoDoubleClickListener;
import com.work.bike.R;
import com.work.bike.data.ServiceBean;

public class ServiceDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Required: initView reads its fields without a null check, so a null bean passed to the
     * constructor fails when the view is set up.
     */
    private ServiceBean serviceBean;


    public ServiceDialog(@NonNull Context context, ServiceBean serviceBean) {
        super(context, Gravity.CENTER);
        this.serviceBean = serviceBean;
    }

    @Override
    protected void initView() {
        // The labels are fixed Chinese prefixes, 'customer service hotline:' and 'workdays:',
        // followed by the bean's raw values. tvTitle keeps whatever text the layout gives it.
        tv1.setText("客服热线：" + serviceBean.contact_information);
        tv2.setText("工作日：" + serviceBean.working_hours);
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_service;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
