/*
 * Runs the launch screen: it hides the base title bar, then goes on at once if the stored
 * agreement flag is set, or first shows PrivacyPolicyDialog and finishes the activity if the user
 * declines. Going on means initializing the Baidu map SDK and requesting the launch image URL
 * through RideApi.appLaunchPage. A non-empty URL is loaded into ivPage and makes the skip label
 * visible. In either case a four-second countdown then opens MainActivity, while a failed or
 * erroring request opens it at once. The skip label cancels the shared timer and opens
 * MainActivity itself.
 */
package com.work.bike;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.StringUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.tencent.smtt.sdk.QbSdk;
import com.work.bike.api.RideApi;
import com.work.bike.common.StoreSp;
import com.work.bike.dialog.PrivacyPolicyDialog;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {
    /**
     * Assigned only in countDown, which both starts it and keeps the reference that the skip
     * handler cancels.
     */
    CountDownTimer timer;
    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.view_group)
    ConstraintLayout viewGroup;

    @BindView(R.id.iv_page)
    ImageView ivPage;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    @Override
    public int getContentLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        fl_bar.setVisibility(View.GONE);
        changeBarSyle(true);
        // The stored flag decides whether the privacy dialog is needed; both branches run the same
        // two steps, only in a different order.
        if (StoreSp.getFirstAgree()) {
            appLaunchPage();
            initBD();
        } else {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
            // onClick reports the user's choice through agree.
            dialog.setOnClick(new PrivacyPolicyDialog.OnClick() {
                @Override
                public void onClick(boolean agree) {
                    if (agree) {
                        initBD();
                        appLaunchPage();
                    } else {
                        // Declining closes the splash without starting MainActivity.
                        finish();
                    }
                }
            });
            dialog.show();
        }
    }

    private void initBD() {
        // Any BaiduMapSDKException is caught and dropped, so a failed map initialization does not
        // stop the launch flow.
        try {
            SDKInitializer.initialize(MyApplication.getInstance());
        } catch (BaiduMapSDKException e) {
        }
    }

    @Override
    public void initListener() {
        tvSkip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Skipping stops the countdown, so its end does not open MainActivity again.
                timer.cancel();
                toMainAct();
            }
        });
    }

    /**
     * Turns off X5 core download over non-Wi-Fi connections before starting the X5 environment;
     * both callbacks only log their progress.
     */
    private void initWebX5() {
        QbSdk.setDownloadWithoutWifi(false);
        QbSdk.initX5Environment(getApplication(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.d(TAG, "web x5 : onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.d(TAG, "web x5 : onViewInitFinished " + b);
            }
        });

    }


    private void appLaunchPage() {
        // BaseObserver<String> receives the string payload of the BaseResponse<String> after
        // handleResult, and that string is used as the image URL.
        RetrofitClient.createApi(RideApi.class)
                .appLaunchPage()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<String>(rxManager) {
                    @Override
                    protected void onSuccess(String url) {
                        // An empty URL leaves the image and the skip label unchanged but still
                        // runs the countdown.
                        if (!StringUtils.isEmpty(url)) {
                            GlideUtil.loadImage(ivPage, url);
                            tvSkip.setVisibility(View.VISIBLE);
                        }
                        countDown();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Server-reported failures and transport errors both skip the countdown
                        // and go straight to MainActivity.
                        toMainAct();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        toMainAct();
                    }
                });
    }

    /**
     * Starts X5 setup and then the permission check; on that path the countdown begins from the
     * permission handling.
     */
    private void init() {
        initWebX5();
        checkAndRequestPermission();
    }

    private void countDown() {
        // 4000 ms in total with 1000 ms ticks; onTick shows the whole seconds left by integer
        // division, e.g. 2950 ms left shows 2s.
        timer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null check keeps a tick from touching the label when the bound view field is
                // null.
                if (null != tvSkip)
                    tvSkip.setText("跳过 " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                toMainAct();
            }
        };
        timer.start();
    }

    private void toMainAct() {
        MyLogUtils.i("-----------------toMainAct");
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        // Build.VERSION.SDK is the API level as a string; the fade transition is applied only at
        // ECLAIR or later.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR) {
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    /**
     * Collects each of the seven permissions not yet granted; with none missing the countdown
     * starts immediately, otherwise all missing ones go into a single request whose answer arrives
     * in onRequestPermissionsResult.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!(checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.CAMERA);
        }
        if (!(checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.CALL_PHONE);
        }
        if (lackedPermission.size() == 0) {
            countDown();
        } else {
            // Request all missing permissions
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, PERMISSION_REQ);
        }
    }

    /**
     * Returns false at the first denied entry; an empty array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    /**
     * Request code that ties the request made in checkAndRequestPermission to its result callback.
     */
    private static final int PERMISSION_REQ = 1024;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQ) {
            hasAllPermissionsGranted(grantResults);
        }
        // The countdown starts after any permission result, whatever the request code and
        // whichever permissions were denied.
        countDown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @BindView fields from the decor view, as WelcomeActivity_ViewBinding
        // does, so bgView, viewGroup, ivPage and tvSkip are set from here on.
        ButterKnife.bind(this);
    }
}
