/*
 * Shows a ride report for the chosen period, for either the user's company or the user, and lets
 * it be shared. initData picks the starting tab from whether the user belongs to a company, then
 * requests the reports. getCurrentRideInfo stores each reply in userBean or companyBean and fills
 * the widgets that only that report feeds. It then redraws the mileage, carbon, speed and
 * dashboard widgets from the report for the current tab. The tab buttons and the period picker
 * change type and dateType and then redraw or refetch, so replies may arrive in any order; sharing
 * opens the dialog for the current tab's report.
 */
package com.work.bike.view.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;
import com.example.common.utils.TimeUtils;
import com.work.bike.R;
import com.work.bike.api.RideApi;
import com.work.bike.common.StoreSp;
import com.work.bike.data.PickerBean;
import com.work.bike.data.RideReportBean;
import com.work.bike.dialog.PickerGenderDialog;
import com.work.bike.dialog.ShareCompanyReportDialog;
import com.work.bike.dialog.ShareUserReportDialog;
import com.work.bike.widget.DashboardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 骑行报告
 */
public class RideReportActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view_title)
    LinearLayout viewTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.view_person)
    ConstraintLayout viewPerson;
    @BindView(R.id.view_company)
    ConstraintLayout viewCompany;
    @BindView(R.id.view_info)
    ConstraintLayout viewInfo;
    @BindView(R.id.view_dashboard)
    DashboardView viewDashboard;
    @BindView(R.id.tv_av_speed_value)
    TextView tvAvSpeedValue;
    @BindView(R.id.tv_av_speed_txt)
    TextView tvAvSpeedTxt;
    @BindView(R.id.tv_ride_mileage_value)
    TextView tvRideMileageValue;
    @BindView(R.id.tv_ride_mileage_txt)
    TextView tvRideMileageTxt;
    @BindView(R.id.tv_total_reduction_value)
    TextView tvTotalReductionValue;
    @BindView(R.id.tv_total_reduction_txt)
    TextView tvTotalReductionTxt;
    @BindView(R.id.tv_ride_time_value)
    TextView tvRideTimeValue;
    @BindView(R.id.tv_ride_time_txt)
    TextView tvRideTimeTxt;
    @BindView(R.id.view_ride_time)
    ConstraintLayout viewRideTime;
    @BindView(R.id.tv_effective_sign_value)
    TextView tvEffectiveSignValue;
    @BindView(R.id.tv_effective_sign_txt)
    TextView tvEffectiveSignTxt;
    @BindView(R.id.view_effective_sign)
    ConstraintLayout viewEffectiveSign;
    @BindView(R.id.tv_mileage_platform_rank_value)
    TextView tvMileagePlatformRankValue;
    @BindView(R.id.tv_mileage_platform_rank_txt)
    TextView tvMileagePlatformRankTxt;
    @BindView(R.id.view_mileage_platform_rank)
    ConstraintLayout viewMileagePlatformRank;
    @BindView(R.id.tv_mileage_company_rank_value)
    TextView tvMileageCompanyRankValue;
    @BindView(R.id.tv_mileage_company_rank_txt)
    TextView tvMileageCompanyRankTxt;
    @BindView(R.id.view_mileage_company_rank)
    ConstraintLayout viewMileageCompanyRank;
    @BindView(R.id.tv_join_number_value)
    TextView tvJoinNumberValue;
    @BindView(R.id.tv_join_number_txt)
    TextView tvJoinNumberTxt;
    @BindView(R.id.view_join_number)
    ConstraintLayout viewJoinNumber;
    @BindView(R.id.tv_join_scale_value)
    TextView tvJoinScaleValue;
    @BindView(R.id.tv_join_scale_txt)
    TextView tvJoinScaleTxt;
    @BindView(R.id.view_join_scale)
    ConstraintLayout viewJoinScale;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.view_top)
    ConstraintLayout viewTop;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_company_ranking)
    TextView tvCompanyRanking;

    /**
     * Chooses which stored report feeds the shared widgets and the share button; only initData and
     * the two tab clicks change it.
     */
    private int type = 0; //0-公司 1-个人
    /**
     * Period sent with each request, set to 1, 2 or 3 by the period picker and starting at 1.
     */
    private int dateType = 1; //1 本周

    private PickerGenderDialog weekDialog;

    /**
     * Last reports received; each stays null until its request succeeds, and every reader checks
     * for null before use.
     */
    private RideReportBean userBean;
    private RideReportBean companyBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, RideReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_ride_report;
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }

    @Override
    public void initData() {
        // A companies_id of 0 is treated as no company: the tab row is hidden but keeps its space,
        // the personal tab is fixed and only the user report is requested. Otherwise the company
        // tab starts selected and both reports are requested.
        if (StoreSp.getUserBean().companies_id == 0) {
            viewTitle.setVisibility(View.INVISIBLE);
            type = 1;
            viewCompany.setVisibility(View.GONE);
            viewPerson.setVisibility(View.VISIBLE);
        } else {
            viewTitle.setVisibility(View.VISIBLE);
            type = 0;
            viewCompany.setVisibility(View.VISIBLE);
            viewPerson.setVisibility(View.GONE);
            getCurrentRideInfo("company");
        }
        getCurrentRideInfo("user");
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvCompany.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the tab that is already selected does nothing.
                if (type == 0) {
                    return;
                }
                // Switching tabs swaps the visible panel and restyles both buttons: the selected
                // one gets dark text on the white background, the other white text on a
                // transparent one.
                type = 0;
                viewCompany.setVisibility(View.VISIBLE);
                viewPerson.setVisibility(View.GONE);
                tvCompany.setTextColor(getResources().getColor(R.color.color_333333));
                tvCompany.setBackgroundResource(R.drawable.bg_white_32);
                tvPerson.setTextColor(getResources().getColor(R.color.white));
                tvPerson.setBackgroundColor(getResources().getColor(R.color.transparent));

                // A report not yet arrived is drawn when it arrives.
                if (companyBean == null) return;
                // Redraws the shared widgets from the company report; distance is divided by
                // 1000.0 before formatting, so 12500 is formatted as 12.5, and the dashboard
                // animates to the average speed with a decelerating curve.
                tvRideMileageValue.setText(StringUtils.format1(companyBean.total_distance / 1000.0));
                tvTotalReductionValue.setText(StringUtils.format1(companyBean.total_carbon_reduction));
                StringUtils.changTvSize(StringUtils.format1(companyBean.average_speed), tvAvSpeedValue);
                viewDashboard.setCurrentData(companyBean.average_speed, new DecelerateInterpolator());
            }
        });
        tvPerson.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same steps as the company tab, with the two tabs and the two reports swapped.
                if (type == 1) {
                    return;
                }
                type = 1;
                viewCompany.setVisibility(View.GONE);
                viewPerson.setVisibility(View.VISIBLE);
                tvPerson.setTextColor(getResources().getColor(R.color.color_333333));
                tvPerson.setBackgroundResource(R.drawable.bg_white_32);
                tvCompany.setTextColor(getResources().getColor(R.color.white));
                tvCompany.setBackgroundColor(getResources().getColor(R.color.transparent));

                if (userBean == null) return;
                tvRideMileageValue.setText(StringUtils.format1(userBean.total_distance / 1000.0));
                tvTotalReductionValue.setText(StringUtils.format1(userBean.total_carbon_reduction));
                StringUtils.changTvSize(StringUtils.format1(userBean.average_speed), tvAvSpeedValue);
                viewDashboard.setCurrentData(userBean.average_speed, new DecelerateInterpolator());
            }
        });
        tvRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (weekDialog == null) {
                    // Built on the first tap only; the labels map to the dateType values 1 for
                    // week, 2 for month and 3 for year.
                    List<PickerBean> pickerBeanList = new ArrayList<>();
                    pickerBeanList.add(new PickerBean("本周", 1));
                    pickerBeanList.add(new PickerBean("本月", 2));
                    pickerBeanList.add(new PickerBean("本年", 3));
                    weekDialog = new PickerGenderDialog(mActivity, pickerBeanList, 0);
                    weekDialog.setOnClick(new PickerGenderDialog.OnClick() {
                        @Override
                        public void onClick(int period) {

                            // Choosing the current period does nothing; a new one relabels tvRight
                            // and refetches both reports for it, and their replies then redraw the
                            // screen.
                            if (period == dateType) {
                                return;
                            }
                            dateType = period;
                            switch (dateType) {
                                case 1:
                                    tvRight.setText("本周");
                                    break;
                                case 2:
                                    tvRight.setText("本月");
                                    break;
                                case 3:
                                    tvRight.setText("本年");
                                    break;
                            }
                            getCurrentRideInfo("user");
                            getCurrentRideInfo("company");
                        }
                    });
                }
                weekDialog.show();
                // The title is set after show, every time the dialog opens.
                weekDialog.setTitle("请选择");
            }
        });
        tvShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sharing uses the report for the tab currently shown: 0 shares the company
                // report, anything else shares the user report, once it has arrived.
                if ((type == 0 ? companyBean : userBean) == null) return;
                // Each share dialog gets its report in the constructor and the activity through
                // setActivity before it is shown.
                if (type == 0) {
                    ShareCompanyReportDialog dialog = new ShareCompanyReportDialog(mActivity, companyBean);
                    dialog.setActivity(mActivity);
                    dialog.show();
                } else {
                    ShareUserReportDialog dialog = new ShareUserReportDialog(mActivity, userBean);
                    dialog.setActivity(mActivity);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Requests the report for typeStr, "user" or "company", for the period in dateType; any
     * typeStr other than "user" is stored and drawn as the company report.
     */
    private void getCurrentRideInfo(String typeStr) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", typeStr);
        // The chosen period: dateType 1, 2, 3 (本周, 本月, 本年) is sent as week, month, year.
        map.put("report_type", new String[]{"week", "month", "year"}[dateType - 1]);
        RetrofitClient.createApi(RideApi.class)
                .getCurrentRideInfo(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<RideReportBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideReportBean result) {
                        // Only the user report fills the ride time, check-in count and rank
                        // widgets.
                        if (typeStr.equals("user")) {
                            userBean = result;

                            tvRideTimeValue.setText(TimeUtils.formatIntToTimeStr(result.total_duration));
                            tvEffectiveSignValue.setText(result.total_rides + "");

                            tvMileagePlatformRankValue.setText(result.platform_distance_rank + "");
                            // The company rank is shown only for users in a company; otherwise it
                            // is blank and its suffix reads "未参与" instead of "名".
                            if (StoreSp.getUserBean().companies_id == 0) {
                                tvMileageCompanyRankValue.setText("");
                                tvCompanyRanking.setText("未参与");
                            } else {
                                tvMileageCompanyRankValue.setText(result.company_distance_rank + "");
                                tvCompanyRanking.setText("名");
                            }
                        } else {
                            // Only the company report fills the member total, e.g. "/40" after the
                            // participant count, and the participation rate.
                            companyBean = result;
                            tvTotalNumber.setText("/" + result.company_user_num);
                            tvJoinNumberValue.setText(result.involve_user_num + "");
                            tvJoinScaleValue.setText(StringUtils.format2(result.involve_rate));
                        }
                        // Whichever reply arrives, the shared widgets are redrawn from the report
                        // for the current tab, so a company reply leaves the personal tab showing
                        // user figures; if that tab's report is still missing, the widgets stay as
                        // they are.
                        if (type == 1) {
                            if (userBean != null) {
                                tvRideMileageValue.setText(StringUtils.format1(userBean.total_distance / 1000.0));
                                tvTotalReductionValue.setText(StringUtils.format1(userBean.total_carbon_reduction));
                                StringUtils.changTvSize(StringUtils.format1(userBean.average_speed), tvAvSpeedValue);
                                viewDashboard.setCurrentData(userBean.average_speed, new DecelerateInterpolator());
                            }
                        } else {
                            if (companyBean != null) {
                                tvRideMileageValue.setText(StringUtils.format1(companyBean.total_distance / 1000.0));
                                tvTotalReductionValue.setText(StringUtils.format1(companyBean.total_carbon_reduction));
                                StringUtils.changTvSize(StringUtils.format1(companyBean.average_speed), tvAvSpeedValue);
                                viewDashboard.setCurrentData(companyBean.average_speed, new DecelerateInterpolator());
                            }
                        }

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the activity's views; those fields stay null until this
        // call, which runs after super.onCreate.
        ButterKnife.bind(this);
    }
}
