/*
 * Shows the signed-in user's personal center: profile fields from the locally stored user, this
 * month's ride totals from the ride service, and click handlers that open related screens. initUi
 * works out the start and end of the current month as Unix seconds. initData then sends those
 * bounds with the ride-info request, so initUi has to run first. The customer-service details are
 * fetched on the first tap and kept in serviceBean for later taps. A RefreshUserInfo event
 * refetches the user, saves it to StoreSp and redraws the profile through initUser, the same
 * method that draws it at startup.
 */
package com.work.bike.view.person;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;
import com.work.bike.api.RideApi;
import com.work.bike.api.UserApi;
import com.work.bike.common.KSEventBusBean;
import com.work.bike.common.StoreSp;
import com.work.bike.data.BaseListBean;
import com.work.bike.data.RideInfoBean;
import com.work.bike.data.ServiceBean;
import com.work.bike.data.UserBean;
import com.work.bike.data.ValidCountBean;
import com.work.bike.dialog.ServiceDialog;
import com.work.bike.view.person.feedback.FeedbackActivity;
import com.work.bike.view.person.message.MessageActivity;
import com.work.bike.view.shop.MyIntegralActivity;
import com.work.bike.view.shop.OrderActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class PersonalCenterActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.view_integral)
    LinearLayout viewIntegral;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.view_mileage)
    LinearLayout viewMileage;
    @BindView(R.id.tv_reduction)
    TextView tvReduction;
    @BindView(R.id.view_reduction)
    LinearLayout viewReduction;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.view_sign)
    LinearLayout viewSign;
    @BindView(R.id.view_user_info)
    ConstraintLayout viewUserInfo;
    @BindView(R.id.tv_box)
    TextView tvBox;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_message_center)
    TextView tvMessageCenter;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @BindView(R.id.view_btn)
    LinearLayout viewBtn;
    /**
     * Null until the first successful service request; once set, taps on tvService show the dialog
     * without another request.
     */
    private ServiceBean serviceBean;
    /**
     * Bounds of the current month in whole seconds since the epoch, set in initUi and sent as
     * start_time and end_time.
     */
    private long firstDayOfMonth, lastDayOfMonth;

    /**
     * Opens this screen from any Context; no extras are passed.
     */
    public static void start(Context mActivity) {
        Intent intent = new Intent(mActivity, PersonalCenterActivity.class);
        mActivity.startActivity(intent);
    }


    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);

        // From 00:00:00 on the 1st to 23:59:59 on the last day, so every ride of the month counts.
        Calendar calendar = Calendar.getInstance();
        // set() leaves the millisecond field at whatever getInstance() read, but the division by
        // 1000 truncates it, e.g. 999 ms adds 0 seconds to the bound.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 0, 0, 0);
        firstDayOfMonth = calendar.getTimeInMillis() / 1000;
        // The calendar already sits on day 1 of this month here, so getActualMaximum returns this
        // month's length, e.g. 30 for a 30-day month, and the time lands on its last second.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59);
        lastDayOfMonth = calendar.getTimeInMillis() / 1000;
    }

    @Override
    public void initData() {
        // Both calls read state set earlier: the month bounds from initUi and the user cached in
        // StoreSp; the profile is drawn from that cache without a network call.
        getRideInfo();
        initUser();
    }

    private void initUser() {
        UserBean userBean = StoreSp.getUserBean();
        tvName.setText(userBean.nickname);
        tvCompany.setText("所属公司：" + userBean.company_name);
        GlideUtil.loadUserImage(ivHead, userBean.avatar, mActivity);
        // Points come from the cached user, so they keep their stored value until getUserInfo
        // saves a newer user.
        tvIntegral.setText(StringUtils.format1(userBean.available_score));
        // Gender 1 and 2 pick the two icons; any other value leaves ivGender as the layout drew
        // it.
        switch (userBean.gender) {
            case 1:
                ivGender.setImageResource(R.mipmap.ic_person_boy);
                break;
            case 2:
                ivGender.setImageResource(R.mipmap.ic_person_girl);
                break;

        }
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        //二维码
        ivQrCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MyQrCodeActivity.start(mActivity);
            }
        });
        ivEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PersonInfoActivity.start(mActivity);
            }
        });
        //设置
        tvSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SettingActivity.start(mActivity);
            }
        });
        //意见
        tvFeedback.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FeedbackActivity.start(mActivity);
            }
        });
        //消息中心
        tvMessageCenter.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MessageActivity.start(mActivity);
            }
        });
        //我的盒子
        tvBox.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                OrderActivity.start(mActivity);
            }
        });
        tvService.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A failed request leaves serviceBean null, so the next tap sends the request
                // again instead of opening a dialog with no data.
                if (serviceBean == null) {
                    service();
                } else {
                    new ServiceDialog(mActivity, serviceBean).show();
                }


            }
        });
        tvReport.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                RideReportActivity.start(mActivity);
            }
        });
        //我的积分
        tvMyIntegral.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MyIntegralActivity.start(mActivity);
            }
        });
        viewMileage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The mileage and reduction panels open the same record screen and differ only in
                // the int passed, 1 here and 2 below.
                RideRecordActivity.start(mActivity, 1);
            }
        });
        viewReduction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                RideRecordActivity.start(mActivity, 2);
            }
        });
        viewSign.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                RideRecordSignActivity.start(mActivity);
            }
        });

    }

    /**
     * Fetches the service details, caches them in serviceBean and shows the dialog in the same
     * callback, so the first tap opens the dialog as soon as the data arrives.
     */
    private void service() {
        RetrofitClient.createApi(UserApi.class).service()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<ServiceBean>(rxManager) {
                    @Override
                    protected void onSuccess(ServiceBean value) {
                        serviceBean = value;
                        new ServiceDialog(mActivity, value).show();
                    }
                });

    }

    /**
     * Asks the ride service for totals between the month bounds and writes them into the three
     * stat views.
     */
    private void getRideInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("start_time", firstDayOfMonth);
        map.put("end_time", lastDayOfMonth);
        RetrofitClient.createApi(RideApi.class).getRideInfo(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<RideInfoBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideInfoBean value) {
                        // Distance is divided by 1000.0 before formatting, e.g. 12345 becomes
                        // 12.345; the floating-point divisor keeps the fraction that integer
                        // division would drop.
                        tvMileage.setText(StringUtils.format1(value.list.total_distance / 1000.0));
                        tvReduction.setText(StringUtils.format1(value.list.total_carbon_reduction));
                        // The ride count is shown as its plain decimal string, with no formatting.
                        tvSign.setText(value.list.total_rides + "");
                    }
                });
    }

    /**
     * The save must come before initUser, because initUser reads the user back from StoreSp and
     * not from the response.
     */
    private void getUserInfo() {
        RetrofitClient.createApi(UserApi.class).getUserInfo()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean value) {
                        StoreSp.saveUserBean(value);
                        initUser();
                    }
                });
    }

    private void validCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("start_time", firstDayOfMonth);
        map.put("end_time", lastDayOfMonth);
        RetrofitClient.createApi(RideApi.class).validCount(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<BaseListBean<ValidCountBean>>(rxManager) {
                    @Override
                    protected void onSuccess(BaseListBean<ValidCountBean> value) {

                    }
                });
    }

    @Override
    public void onEvent(EventBusBean event) {
        // Calling super first lets the base class still handle every event; only RefreshUserInfo
        // triggers a refetch here.
        super.onEvent(event);
        if (event instanceof KSEventBusBean.RefreshUserInfo) {
            getUserInfo();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_personal_center;
    }
}
