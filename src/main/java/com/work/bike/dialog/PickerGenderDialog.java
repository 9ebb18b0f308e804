/*
 * Shows a bottom dialog with a wheel of PickerBean items, starting at the position given to the
 * constructor, and reports the selected item's id on confirm. initView hands the list to the
 * picker, whose selection listener keeps the chosen id in currentId, and then moves the wheel to
 * the starting position. Confirm passes currentId to OnClick and dismisses.
 */
package com.work.bike.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.example.common.tool.NoDoubleClickListener;
import com.work.bike.R;
import com.work.bike.data.PickerBean;
import com.work.bike.widget.picker.PickerView;

import java.util.List;

public class PickerGenderDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_picker)
    PickerView viewPicker;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private List<PickerBean> beanList;
    private int current;
    private OnClick onClick;
    /**
     * Starts at 0 and changes only when the picker's listener fires, so confirm reports 0 if the
     * listener never runs.
     */
    private int currentId;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public PickerGenderDialog(Context context, List<PickerBean> beanList, int current) {
        super(context, Gravity.BOTTOM);
        this.beanList = beanList;
        this.current = current;
    }

    @Override
    protected void initView() {
        // The listener is registered before the starting position is set, so any callback from
        // that call is caught.
        viewPicker.setItems(beanList, new PickerView.OnItemSelectedListener<PickerBean>() {
            @Override
            public void onItemSelected(PickerBean item) {
                currentId = item.id;
            }
        });
        viewPicker.setSelectedItemPosition(current);
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // onClick has no null check; setOnClick must be called first.
                onClick.onClick(currentId);
                dismiss();
            }
        });
    }

    /**
     * Relies on tvTitle already being bound.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_picker_gender;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    public interface OnClick {
        void onClick(int gender);
    }
}
